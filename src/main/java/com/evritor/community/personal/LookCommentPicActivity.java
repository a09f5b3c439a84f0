/*
 * Shows a swipeable full-screen pager of comment images with a position indicator and a back
 * button. onCreate reads a start index and an image path string from the Intent, rewrites the path
 * to its large variant and splits it into imagePath. It then hands that array to the pager adapter
 * and attaches a page listener that keeps the "n/total" text in step. The activity also registers
 * itself with ActivityUtils when created.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ascendas.asb.R;
import com.evritor.community.BaseNormalAppCompatActivity;
import com.evritor.community.adapter.LookCommentPicPagerAdapter;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.views.HackyViewPager;
import com.evritor.upload.UploadAdapter;

public class LookCommentPicActivity extends BaseNormalAppCompatActivity {

    @BindView(R.id.tv_page_index)
    TextView tvIndex;
    @BindView(R.id.viewpager_activity_look_comment_pic)
    HackyViewPager viewpager;
    //页码
    private int pageIndex;
    private Intent getIntent;
    private LookCommentPicPagerAdapter adapter;
    //图片路径
    private String[] imagePath;

    public interface ILookCommentPicListener{
        void onLookPic(String imagePath, int index);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.getInstance().addActivity(this);
        setContentView(R.layout.activity_look_comment_pic);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        // The page listener is attached before this jump, so moving to a non-zero index fires
        // onPageSelected and fills the indicator; for index 2 of 5 it shows 3/5. Index 0 fires
        // nothing and keeps the text set in initView.
        viewpager.setCurrentItem(pageIndex,false);

    }
    private void initEvent(){
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the first of 3 images reads 1/3.
                tvIndex.setText((position+1)+"/"+imagePath.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void initData(){
        getIntent = getIntent();
        pageIndex = getIntent.getIntExtra("key_image_index_comment",0);
        String path = getIntent.getStringExtra("key_image_path_comment");
        // Only the first matching size segment is rewritten. String.replace changes every
        // occurrence before the split, so every image in a combined path becomes a large one; for
        // example a/thumbnail/x.jpg becomes a/large/x.jpg.
        if(path.contains("/thumbnail/")){
            path = path.replace("/thumbnail/","/large/");
        }else if(path.contains("/medium/")){
            path = path.replace("/medium/","/large/");
        }
        // imagePath must be filled here before initView builds the adapter from it.
        imagePath = UploadAdapter.splitImage(path);
    }
    @OnClick(R.id.img_back_activity_look_comment_pic)
    public void back(){
        finish();
    }
    private void initView(){
        adapter = new LookCommentPicPagerAdapter(getSupportFragmentManager(),imagePath);
        viewpager.setAdapter(adapter);
        // A single image gets no indicator text from this method.
        if(imagePath.length>1){
            tvIndex.setText("1/"+imagePath.length);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

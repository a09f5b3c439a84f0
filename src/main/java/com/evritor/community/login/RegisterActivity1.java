/*
 * Runs a multi-page register flow in a ViewPager, with a background image that fades the form in
 * once it has loaded. A boolean intent extra is read before the pager adapter is built. EventBus
 * links this screen with its pages: activity-type RegisterEvents either open a photo-source sheet
 * or scroll the pager. A picked photo comes back through onActivityResult and is posted as a
 * fragment-type event carrying the bitmap. The bus is registered last in onCreate and unregistered
 * in onDestroy.
 */
package com.evritor.community.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ascendas.asb.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.RegisterFragmentPagerAdapter;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ViewUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import de.greenrobot.event.EventBus;

public class RegisterActivity1 extends BaseSwipBackAppCompatActivity {

    /**
     * 返回按钮
     */
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    /**
     * 画面背景
     */
    @BindView(R.id.iv_bg_activity_register)
    ImageView ivBackground;
    /**
     * 界面ui布局
     */
    @BindView(R.id.layout_ui_container)
    LinearLayout uiContainer;
    private ActionSheet mActionSheet;
    private TakePhotoUtils mTakePhotoUtils;

    /**
     * Defaults to true and is overwritten in initData; a missing "key_is_register" extra keeps it
     * true.
     */
    private boolean isRegister = true; // 是否是注册
    /**
     * 滑动页面
     */
    @BindView(R.id.viewpager_activity_register1)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);
        ButterKnife.bind(this);
        checkToken = false;
        // initData must run before initView, because the adapter is built from isRegister.
        initData();
        initView();
        initEvent();
        // Registered last, so onEventMainThread can only arrive once mActionSheet and viewpager
        // exist.
        EventBus.getDefault().register(this);
    }

    private void initData() {

        isRegister = getIntent().getBooleanExtra("key_is_register", true);
    }

    /**
     * 加载页面控件
     */
    private void initView() {

        ViewUtil.visiable(imgBack);
        RegisterFragmentPagerAdapter adapter = new RegisterFragmentPagerAdapter(getSupportFragmentManager(), isRegister);
        viewpager.setAdapter(adapter);

        // The form container is only shown and faded in once the background drawable is ready, so
        // it never appears over an empty background.
        Glide.with(this).load(R.drawable.bg_times_square).into(new GlideDrawableImageViewTarget(ivBackground) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                ViewUtil.visiable(uiContainer);
                // The three alpha keyframes are spaced evenly over 500 ms: 0 at 0 ms, 1 at 250 ms,
                // 1 at 500 ms, so the form is fully opaque halfway through and then holds.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(uiContainer, "alpha", 0.0f, 1.0f, 1.0f).setDuration(500);
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Sets the container visible again when the fade ends.
                        ViewUtil.visiable(uiContainer);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                objectAnimator.start();
            }
        });

    }


    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    private void initEvent() {
        mTakePhotoUtils = new TakePhotoUtils(this);
        mActionSheet = new ActionSheet(this);
        mActionSheet.setTitle("选择图片");
        mActionSheet.clearItem();
        mActionSheet.addItem("拍照");
        mActionSheet.addItem("从相册选取");
        mActionSheet.setCanceledOnTouchOutside(true);
        // Position 0 takes a new photo and position 1 picks from the album, both passing 100, 100
        // to the helper; any other position does nothing.
        mActionSheet.setOnItemSelectedListener(new ActionSheet.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                if (position == 0) {
                    mTakePhotoUtils.takePhoto(100, 100);
                } else if (position == 1) {
                    mTakePhotoUtils.selectPhoto(100, 100);
                }
            }
        });

    }


    /**
     * Only ACTIVITY_EVENT_TYPE events are handled, so the fragment-type events this class posts
     * itself are ignored here. takePicture opens the photo sheet; otherwise the pager scrolls with
     * animation to getScrollTo.
     */
    public void onEventMainThread(RegisterEvent event) {
        if (event.getEventType() == RegisterEvent.ACTIVITY_EVENT_TYPE) {
            if (event.isTakePicture()) {
                mActionSheet.show();
            } else
                viewpager.setCurrentItem(event.getScrollTo(),true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Continues only when the helper's activityResult returns true. The bitmap is then sent to
        // the pages as a fragment-type event with takePicture set and scrollTo 2.
        if (mTakePhotoUtils.activityResult(requestCode, resultCode, data)) {
            Bitmap headBitmap = mTakePhotoUtils.getBitmap(data);
            RegisterEvent picEvent = new RegisterEvent(RegisterEvent.FRAGMENT_EVENT_TYPE);
            picEvent.setTakePicture(true);
            picEvent.setScrollTo(2);
            picEvent.setHeadBitmap(headBitmap);
            EventBus.getDefault().post(picEvent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // clear is guarded so that an exception from it is only printed and does not escape
        // onDestroy, which has already unregistered from the bus.
        try {
            mTakePhotoUtils.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

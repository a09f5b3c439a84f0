/*
 * Shows one dish from data the caller passes in the intent, with no network request made here. The
 * dish goes into the header views, and its label names are joined into one line. The evaluation
 * count becomes a link that opens AllRateActivity with only the dish id. The passed evaluations
 * are listed through RateRecyclerViewAdapter, and tapping a picture in one of them opens
 * LookCommentPicActivity at that picture.
 */
package com.evritor.community.most.food;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.RateRecyclerViewAdapter;
import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.data.RetFoodList;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.Utils;

import java.util.List;

/**
 * 美食详情 of the old food tab: the dish in FOODINFO, its LABELINFOS, the first EVALUATIONS and
 * EVALUATIONCOUNT; the count opens all of them in AllRateActivity.
 */
public class FoodDetailsActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_details_old);
        // All four extras are read unchecked; an extra the caller left out comes back as null. The
        // Serializable casts assume the caller put these exact types.
        final RetFoodList.FoodInfo foodInfo = (RetFoodList.FoodInfo) getIntent().getSerializableExtra("FOODINFO");
        List<RetFoodDetails.LabelInfo> labels = (List<RetFoodDetails.LabelInfo>) getIntent().getSerializableExtra("LABELINFOS");
        List<RetFoodDetails.EvaluationInfo> evaluations = (List<RetFoodDetails.EvaluationInfo>) getIntent().getSerializableExtra("EVALUATIONS");
        String count = getIntent().getStringExtra("EVALUATIONCOUNT");

        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without FOODINFO, the title, picture, price and introduction keep whatever the layout
        // gives them, and the count link further down opens nothing.
        if (foodInfo != null) {
            ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(foodInfo.getName());
            // The small placeholder drawable is handed to GlideUtil together with the picture
            // address.
            GlideUtil.loadPic(this, foodInfo.getPicture(), (ImageView) findViewById(R.id.iv_pic_food_details), R.drawable.pic_smallpicplaceholder);
            ((TextView) findViewById(R.id.tv_price_food_details)).setText("¥" + foodInfo.getPrice());
            ((TextView) findViewById(R.id.tv_introduce_food_details)).setText(foodInfo.getIntroduce());
        }
        // 标签, one line: "辣 · 招牌"
        StringBuilder text = new StringBuilder();
        // A null label list leaves the text empty, so the label line shows blank.
        if (labels != null) {
            for (RetFoodDetails.LabelInfo label : labels) {
                // A separator goes in only before the second and later names. For labels 辣 and 招牌,
                // the first pass appends just 辣, and the second appends " · 招牌".
                if (text.length() > 0) {
                    text.append(" · ");
                }
                text.append(label.getName());
            }
        }
        ((TextView) findViewById(R.id.tv_labels_food_details)).setText(text);

        TextView tvAllRate = (TextView) findViewById(R.id.tv_all_rate_food_details);
        // A missing or empty count is shown as "0"; any other count string is put into the format
        // as it is, without parsing.
        tvAllRate.setText(getString(R.string.label_all_rate_count, TextUtils.isEmpty(count) ? "0" : count));
        tvAllRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that Utils.isFastDoubleClick flags as too soon after the last one is
                // dropped, so a double tap starts only one screen.
                if (foodInfo != null && !Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(FoodDetailsActivity.this, AllRateActivity.class);
                    intent.putExtra("PRODUCTID", foodInfo.getId());
                    startActivity(intent);
                }
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_rate_food_details);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RateRecyclerViewAdapter adapter = new RateRecyclerViewAdapter(this);
        // The picture listener is set before the list arrives, so every row is built with it in
        // place.
        adapter.setLookCommentPicListener(new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths, int index) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(FoodDetailsActivity.this, LookCommentPicActivity.class);
                    // All the pictures travel as one string, with the index of the tapped one
                    // beside it.
                    intent.putExtra("key_image_path_comment", paths);
                    intent.putExtra("key_image_index_comment", index);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The list is handed over only after the adapter is attached to the RecyclerView.
        adapter.setList(evaluations);
    }
}

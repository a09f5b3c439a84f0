package com.evritor.community.goodwelfare;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetFlatCollectionList;

/**
 * 优惠预定: for now only the title bar with back; the name of the flat passed as
 * key_flat_collection_info (from WelfareFlatActivity) is the title when there is one.
 */
public class WelfareReservationActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        // A missing extra gives null here, and the fixed title is used instead.
        RetFlatCollectionList.FlatCollectionInfo flat = (RetFlatCollectionList.FlatCollectionInfo) getIntent().getSerializableExtra("key_flat_collection_info");
        if (flat != null) {
            ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(flat.getRoomName());
        } else {
            ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_welfare_reservation);
        }
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

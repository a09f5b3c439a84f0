/*
 * Entry screen for shared-space booking: the shared service-entry layout gets the share-space
 * title, its back arrow finishes the activity, and its one entry button, labelled with the
 * reserve-desk title, opens ReserveDeskActivity.
 */
package com.evritor.community.sharespace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;

/**
 * 共享空间预订: the way to the desk cards (ReserveDeskActivity).
 */
public class ShareSpaceActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_entry);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_share_space);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The service-entry layout has a single button that each entry screen relabels and points
        // at its own target.
        Button entry = (Button) findViewById(R.id.btn_service_entry);
        entry.setText(R.string.title_reserve_desk);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started on top of this screen, so backing out of the desk list returns here.
                startActivity(new Intent(ShareSpaceActivity.this, ReserveDeskActivity.class));
            }
        });
    }
}

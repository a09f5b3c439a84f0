package com.evritor.community.code;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;

/**
 * 选择房产 under the building passed as key_parent_choose_propety: for now only the title bar
 * with back, and no PROPERTY comes back, so the building screen stays open.
 */
public class ChoosePropertyActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.title_choose_property);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

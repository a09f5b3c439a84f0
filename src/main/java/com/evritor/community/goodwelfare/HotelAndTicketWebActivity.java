package com.evritor.community.goodwelfare;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.WelfareBean;

/**
 * 机票优惠: for now only the title bar with back.
 */
public class HotelAndTicketWebActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        // The title is the name of the WelfareBean passed in.
        WelfareBean bean = (WelfareBean) getIntent().getSerializableExtra("key_model_parameters_detail");
        if (bean != null) {
            ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(bean.getName());
        }
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Shows a fixed success title and result line, then fills the contact, address, price and order
 * number from the CONTACT, ADDR, PRODUCTPRICE and SUBID intent extras. The price and the order
 * number go through format strings. It uses the same layout as the parking PayResultActivity.
 */
package com.evritor.community.most.food;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;

/**
 * 支付成功: the paid order the caller passes ("key_type_pay_success" says what was paid).
 */
public class PaySuccessActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout also holds the failure block that PayResultActivity can reveal; nothing here
        // touches it, so it stays as the layout declares it.
        setContentView(R.layout.activity_pay_result);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.pay_success);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_pay_result)).setText(R.string.pay_success);
        ((TextView) findViewById(R.id.tv_pay_contact)).setText(getIntent().getStringExtra("CONTACT"));
        ((TextView) findViewById(R.id.tv_pay_addr)).setText(getIntent().getStringExtra("ADDR"));
        ((TextView) findViewById(R.id.tv_pay_price)).setText(getString(R.string.pay_result_price, getIntent().getStringExtra("PRODUCTPRICE")));
        ((TextView) findViewById(R.id.tv_pay_order)).setText(getString(R.string.pay_result_order, getIntent().getStringExtra("SUBID")));
    }
}

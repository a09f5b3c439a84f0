/*
 * Shows the outcome of a parking payment in the shared pay-result layout. key_type_pay_success
 * chooses the result line. The contact, address, price and order number are filled either way.
 * Only a failure reveals ll_pay_failed and fills the status, failure, refund and service phone
 * texts from further extras.
 */
package com.evritor.community.parking;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;

/**
 * 缴费结果: what ParkingOrderActivity passes on; a failed payment shows the order status, the
 * failure and refund tips and the service phone.
 */
public class PayResultActivity extends BaseSwipBackAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(R.string.pay_result_title);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra defaults to false, so the failure view is shown.
        boolean success = getIntent().getBooleanExtra("key_type_pay_success", false);
        setText(R.id.tv_pay_result, getString(success ? R.string.park_pay_success : R.string.park_pay_failed));
        setText(R.id.tv_pay_contact, getIntent().getStringExtra("CONTACT"));
        setText(R.id.tv_pay_addr, getIntent().getStringExtra("ADDR"));
        setText(R.id.tv_pay_price, getString(R.string.pay_result_price, getIntent().getStringExtra("PRODUCTPRICE")));
        setText(R.id.tv_pay_order, getString(R.string.pay_result_order, getIntent().getStringExtra("SUBID")));
        // On success, ll_pay_failed keeps the visibility the layout gives it.
        if (!success) {
            findViewById(R.id.ll_pay_failed).setVisibility(View.VISIBLE);
            setText(R.id.tv_pay_status, getIntent().getStringExtra("pay_status"));
            setText(R.id.tv_pay_failed, getIntent().getStringExtra("pay_failed"));
            setText(R.id.tv_pay_refund, getIntent().getStringExtra("pay_refund"));
            setText(R.id.tv_pay_phone, getString(R.string.pay_result_phone, getIntent().getStringExtra("PHONE")));
        }
    }

    /**
     * A missing extra passes null here, and a TextView shows null as empty text.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}

/*
 * Runs one Alipay payment for an order that the caller passes in as intent extras. The static
 * starter writes the extras, onCreate reads them into fields and fills the screen, and the pay
 * button hands them to AlipayUtils. The outcome comes back asynchronously through the
 * onPayFinished listener callback. The result code sent back is RESULT_OK after any attempt, so
 * the caller has to read the boolean extra to learn whether the payment went through.
 */
package com.evritor.community.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.alipay.AlipayUtils;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;

/**
 * 选择支付方式: shows what is paid and how much, pays through Alipay and hands back
 * "result_pay_complete" (with RESULT_OK) to the caller's request code.
 */
public class SelectPaymentMethodActivity extends BaseSwipBackAppCompatActivity implements AlipayUtils.OnAlipayListener {

    /**
     * Extra keys shared by the starter and onCreate; a key changed on one side only makes the
     * matching field arrive as null.
     */
    private static final String KEY_SUBJECT = "key_pay_subject";
    private static final String KEY_BODY = "key_pay_body";
    private static final String KEY_PRICE = "key_pay_price";
    private static final String KEY_PAY_ID = "key_pay_id";
    private static final String KEY_ORDER_ID = "key_pay_order_id";

    /**
     * Filled once in onCreate and reused on every pay tap, so a retry sends exactly the same
     * subject, body, price and id.
     */
    private String mSubject;
    private String mBody;
    private String mPrice;
    private String mPayId;
    private Button btn_pay;
    private AlipayUtils mAlipayUtils;

    /**
     * Opens the payment screen for an order; its answer comes to requestCode.
     */
    public static void selectPaymentMethod(Activity activity, String subject, String body, String price,
                                           String payId, String orderId, int requestCode) {
        // Each value travels as a String extra, so the price reaches the screen and AlipayUtils as
        // text, not as a number.
        Intent intent = new Intent(activity, SelectPaymentMethodActivity.class);
        intent.putExtra(KEY_SUBJECT, subject);
        intent.putExtra(KEY_BODY, body);
        intent.putExtra(KEY_PRICE, price);
        intent.putExtra(KEY_PAY_ID, payId);
        intent.putExtra(KEY_ORDER_ID, orderId);
        // The caller gets its answer in onActivityResult under this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_payment_method);
        // Read once at creation; nothing here refreshes them later.
        mSubject = getIntent().getStringExtra(KEY_SUBJECT);
        mBody = getIntent().getStringExtra(KEY_BODY);
        mPrice = getIntent().getStringExtra(KEY_PRICE);
        mPayId = getIntent().getStringExtra(KEY_PAY_ID);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_select_payment_method);
        findViewById(R.id.btn_change_project).setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_subject_pay)).setText(mSubject);
        ((TextView) findViewById(R.id.tv_price_pay)).setText("¥" + mPrice);

        // The listener is set before any pay call can happen, so every attempt ends in
        // onPayFinished.
        mAlipayUtils = new AlipayUtils(this);
        mAlipayUtils.setOnAlipayListener(this);
        btn_pay = (Button) findViewById(R.id.btn_confirm_pay);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click check stops a second quick tap, and disabling the button keeps
                // it blocked for the whole payment.
                if (!Utils.isFastDoubleClick()) {
                    // 支付中不能再点
                    btn_pay.setEnabled(false);
                    showLoadingDialog();
                    // Returns before the payment ends; the dialog and the disabled button stay
                    // until onPayFinished.
                    mAlipayUtils.pay(mSubject, mBody, mPrice, mPayId);
                }
            }
        });
    }

    @Override
    public void onCheckFinished(boolean isNeedUpdate) {
    }

    /**
     * Paid: back to the caller. Otherwise the caller hears it was not paid when the user leaves,
     * and the user may try again.
     */
    @Override
    public void onPayFinished(int ret, String describe) {
        LogUtils.i("PAY", "onPayFinished:" + ret + "," + describe);
        dissmissLoadingDialog();
        // Re-enabled on both outcomes so that a failed attempt can be retried from the same
        // screen.
        btn_pay.setEnabled(true);
        Intent data = new Intent();
        // True only for ret 0; any other ret sends false.
        data.putExtra("result_pay_complete", ret == 0);
        // Set before deciding whether to finish, so that after a failure leaving by back still
        // reports false to the caller.
        setResult(RESULT_OK, data);
        if (ret == 0) {
            ToastUtil.shwoBottomToast(this, R.string.pay_success);
            // Only success closes the screen; on failure the user stays and may pay again.
            finish();
        } else {
            ToastUtil.shwoBottomToast(this, R.string.pay_not_complete);
        }
    }
}

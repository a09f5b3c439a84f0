package com.evritor.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.evritor.community.utils.ConfigUtils;

/**
 * 支付宝支付: hands an order to the Alipay SDK on a worker thread and tells the listener on the
 * main thread. ret 0 is paid, 1 is still being confirmed by Alipay, -1 not paid. The order names
 * the server's notify address, where Alipay tells the server of the payment.
 */
public class AlipayUtils {

    // 支付宝的结果码
    private static final String STATUS_SUCCESS = "9000";
    private static final String STATUS_CONFIRMING = "8000";

    public interface OnAlipayListener {
        void onCheckFinished(boolean isNeedUpdate);

        void onPayFinished(int ret, String describe);
    }

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAlipayListener mListener;

    public AlipayUtils(Activity activity) {
        this.mActivity = activity;
    }

    public void setOnAlipayListener(OnAlipayListener listener) {
        mListener = listener;
    }

    /**
     * Pays the order payId: the subject, the body and the price in yuan.
     */
    public void pay(String subject, String body, String price, String payId) {
        // Each value is wrapped in double quotes and the pairs are joined with &. The price goes
        // in as given, so "0.01" asks for one fen.
        final String orderInfo = "out_trade_no=\"" + payId + "\"&subject=\"" + subject
                + "\"&body=\"" + body + "\"&total_fee=\"" + price
                + "\"&notify_url=\"" + ConfigUtils.SERVER_EWORK + "/app/alipayNotify\"";
        // PayTask.pay waits until the payment ends, so it runs off the main thread. Its answer
        // comes back to the main thread through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(mActivity).pay(orderInfo, true);
                final String status = getValue(result, "resultStatus");
                final String memo = getValue(result, "memo");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the answer arrives, so a listener set or
                        // cleared after pay() is the one that counts.
                        if (mListener == null) {
                            return;
                        }
                        if (STATUS_SUCCESS.equals(status)) {
                            mListener.onPayFinished(0, memo);
                        } else if (STATUS_CONFIRMING.equals(status)) {
                            mListener.onPayFinished(1, memo);
                        } else {
                            mListener.onPayFinished(-1, memo);
                        }
                    }
                });
            }
        }).start();
    }

    // "key={value}" out of the SDK's answer
    private static String getValue(String result, String key) {
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        for (String part : result.split(";")) {
            // For "resultStatus={9000}" the key has 12 characters, so the value starts 14
            // characters in and stops before the last "}", giving "9000". A value holding ';' is
            // cut at it, so it reads as "".
            if (part.startsWith(key + "={") && part.endsWith("}")) {
                return part.substring(key.length() + 2, part.length() - 1);
            }
        }
        return "";
    }
}

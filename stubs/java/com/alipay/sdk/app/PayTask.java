/* Stand-in for the Alipay SDK's PayTask (not served), a billing service: every payment answers unpaid (resultStatus 6001, 用户取消) unless a test's own call to setPaid(true) says the next payments are paid (9000). */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean sPaid = false;

    public PayTask(Activity activity) {
    }

    /** A test's own call: whether the payments from now on are paid. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /** The SDK's answer for the order: "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (sPaid) {
            return "resultStatus={9000};memo={支付成功};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}

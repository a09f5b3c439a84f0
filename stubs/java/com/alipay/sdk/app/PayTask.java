/* Stand-in for the Alipay SDK's PayTask (not served), a billing service: every payment answers unpaid (resultStatus 6001, 用户取消) unless a test's own call to setPaid(true) says the next payments are paid (9000). A paid answer first sends Alipay's payment notice to the backend: the order's out_trade_no and trade_status TRADE_SUCCESS, POSTed to the order info's notify_url. An unpaid one sends nothing. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PayTask {

    private static volatile boolean sPaid = false;

    public PayTask(Activity activity) {
    }

    /** A test's own call: whether the payments from now on are paid. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /** The SDK's answer for the order: "resultStatus={..};memo={..};result={..}". Called off the main thread. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (sPaid) {
            // Alipay's servers, not the real SDK, send this notice. Here it is POSTed and awaited
            // before pay returns.
            notifyPaid(orderInfo);
            return "resultStatus={9000};memo={支付成功};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }

    private static void notifyPaid(String orderInfo) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(value(orderInfo, "notify_url")).openConnection();
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(("out_trade_no=" + URLEncoder.encode(value(orderInfo, "out_trade_no"), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            out.close();
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // no notify_url or the backend can't be reached: it hears nothing
        }
    }

    // key="value" out of the order info
    private static String value(String orderInfo, String key) {
        for (String part : orderInfo.split("&")) {
            if (part.startsWith(key + "=\"") && part.endsWith("\"")) {
                return part.substring(key.length() + 2, part.length() - 1);
            }
        }
        return "";
    }
}

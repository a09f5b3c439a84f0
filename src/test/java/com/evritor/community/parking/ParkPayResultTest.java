/*
 * Takes a parking fee through ParkingOrderActivity and SelectPaymentMethodActivity, with
 * PayTask.setPaid deciding whether the Alipay step reports success. When the payment screen's
 * result comes back, the order screen finishes and starts either PayResultActivity or
 * SubscribeDetailsNewActivity, depending on the order's payStatus on the server. The payment
 * screen is held in a one-element array so a later call can replay its answer against a new order.
 */
package com.evritor.community.parking;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.parking.ParkingSupport.click;
import static com.evritor.community.parking.ParkingSupport.lastOrder;
import static com.evritor.community.parking.ParkingSupport.openOrder;
import static com.evritor.community.parking.ParkingSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ParkPayResultTest extends ServerTestCase {

    /**
     * Submits the fee and hands the order screen the payment screen's answer: a new payment when
     * paid[0] is null (unpaid first, which leaves the order unpaid, then paid, which Alipay tells the
     * server), else paid[0]'s answer again, which Alipay never told the server. payStatus, when
     * given, is then the server's state of the order.
     */
    private Intent payAndCheck(SelectPaymentMethodActivity[] paid, String payStatus) throws Exception {
        // Each call opens the order screen and submits a new fee; lastOrder then refers to that
        // newest order.
        ParkingOrderActivity activity = openOrder();
        click(activity.findViewById(R.id.btn_submit));
        // The payment screen is started only after the submit is answered, so the test polls
        // before taking the intent.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        if (paid[0] == null) {
            paid[0] = Robolectric.buildActivity(SelectPaymentMethodActivity.class, pay).setup().get();
            click(paid[0].findViewById(R.id.btn_confirm_pay));
            // With PayTask unpaid, confirming shows the not-complete toast.
            waitUntil(() -> paid[0].getString(R.string.pay_not_complete).equals(ShadowToast.getTextOfLatestToast()));
            // The unpaid answer is handed back to the order screen, which must start nothing and
            // leave the order unpaid.
            shadowOf(activity).receiveResult(pay, shadowOf(paid[0]).getResultCode(), shadowOf(paid[0]).getResultIntent());
            assertNull(shadowOf(activity).peekNextStartedActivity());
            assertEquals("0", lastOrder(server).get("payStatus").getAsString());
            // setPaid is static state, so it is reset in finally; otherwise later payments in this
            // or other tests would succeed.
            PayTask.setPaid(true);
            try {
                click(paid[0].findViewById(R.id.btn_confirm_pay));
                // A paid confirm finishes the payment screen, and the server marks the order paid.
                waitUntil(paid[0]::isFinishing);
            } finally {
                PayTask.setPaid(false);
            }
            assertEquals("1", lastOrder(server).get("payStatus").getAsString());
            assertEquals("已支付", lastOrder(server).get("status").getAsString());
        }
        if (payStatus != null) {
            // Overwrites the order's state on the server directly before the order screen checks
            // it.
            lastOrder(server).addProperty("payStatus", payStatus);
        }
        shadowOf(activity).receiveResult(pay, shadowOf(paid[0]).getResultCode(), shadowOf(paid[0]).getResultIntent());
        // The order screen finishes once it has the answer, and what it starts next is returned.
        waitUntil(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void paidOpensSuccessFailedShowsTipsUnknownShowsTheOrder() throws Exception {
        // The array lets payAndCheck store the payment screen it made, so the next call can reuse
        // it.
        SelectPaymentMethodActivity[] paid = new SelectPaymentMethodActivity[1];
        // Paid, and then the car park fails it.
        PayResultActivity failed = Robolectric.buildActivity(PayResultActivity.class, payAndCheck(paid, "2")).setup().get();
        assertEquals("缴费失败", text(failed, R.id.tv_pay_result));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ll_pay_failed).getVisibility());
        assertEquals("缴费失败，请在出口处缴纳停车费", text(failed, R.id.tv_pay_failed));
        assertEquals("客服电话：400-800-1234", text(failed, R.id.tv_pay_phone));

        // paid[0] is reused, so the new order is never reported to the server, stays at "0" and
        // opens the order details instead of a result screen.
        Intent details = payAndCheck(paid, null);
        assertEquals(SubscribeDetailsNewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(lastOrder(server).get("id").getAsString(), details.getStringExtra("key_id_subscribe_detail"));
        SubscribeDetailsNewActivity order = Robolectric.buildActivity(SubscribeDetailsNewActivity.class, details).setup().get();
        // The details screen loads the order from the server and shows it as still waiting for
        // payment.
        waitUntil(() -> "状态：待支付".equals(text(order, R.id.tv_status_subscribe_details)));

        // Cleared so the next call makes a fresh payment, which the server records as paid.
        paid[0] = null;
        PayResultActivity success = Robolectric.buildActivity(PayResultActivity.class, payAndCheck(paid, null)).setup().get();
        assertEquals("缴费成功", text(success, R.id.tv_pay_result));
        // The amount is shown with two decimals.
        assertEquals("金额：15.00元", text(success, R.id.tv_pay_price));
        assertEquals(View.GONE, success.findViewById(R.id.ll_pay_failed).getVisibility());
    }
}

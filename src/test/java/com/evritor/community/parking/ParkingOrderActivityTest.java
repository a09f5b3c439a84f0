/*
 * Drives the parking order screen through four submit outcomes against the stub server. A positive
 * balance opens the payment-method screen and stores an unpaid order. A month card gets a
 * zero-amount toast. A zero amount without a month card settles at once and opens the pay result.
 * A second screen on the same intent gets the server's already-paid refusal. The steps edit one
 * parking record between clicks, so their order matters: each later case depends on the record and
 * orders that the earlier ones left.
 */
package com.evritor.community.parking;

import android.content.Intent;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.parking.ParkingSupport.click;
import static com.evritor.community.parking.ParkingSupport.lastOrder;
import static com.evritor.community.parking.ParkingSupport.openOrder;
import static com.evritor.community.parking.ParkingSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParkingOrderActivityTest extends ServerTestCase {

    @Test
    public void payTheFeeOrNothingWhenFreeAndToastTheServersRefusal() throws Exception {
        // openOrder logs in, passes through the plate screen and opens this screen with the intent
        // that screen started, so every value asserted below comes from the stub server's parking
        // record.
        ParkingOrderActivity activity = openOrder();
        assertEquals("停车缴费", text(activity, R.id.tv_title));
        assertEquals("缴停车费（粤B12345）", text(activity, R.id.tv_order_name));
        assertEquals("2024-05-20 08:30", text(activity, R.id.tv_parking_enter));
        assertEquals("2024-05-20 12:10", text(activity, R.id.tv_parking_exit));
        // The three figures fit price = total minus coupon: 20.00 − 5.00 = 15.00.
        assertEquals("15.00", text(activity, R.id.tv_order_price));
        assertEquals("20.00", text(activity, R.id.tv_parking_total));
        assertEquals("5.00", text(activity, R.id.tv_parking_coupon));

        // 15.00 to pay: the payment screen
        click(activity.findViewById(R.id.btn_submit));
        // The payment screen starts only after a server round trip, so the test polls until a
        // started activity is queued rather than reading it at once.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        // The order is already stored before any payment, with payStatus still "0" and a body that
        // joins customer, entry time and fee.
        JsonObject order = lastOrder(server);
        assertEquals("客户：张三，入场时间：2024-05-20 08:30，费用：15.00", order.get("body").getAsString());
        assertEquals("0", order.get("payStatus").getAsString());

        // a month card owes nothing
        JsonObject record = server.find("parkRecords", "userId", "U001");
        // The test edits the found record and expects the next submit to see it: a 20.00 discount
        // leaves 20.00 − 20.00 = 0 to pay, and with monthCard "1" the screen only toasts.
        record.addProperty("discountMoney", "20.00");
        record.addProperty("monthCard", "1");
        click(activity.findViewById(R.id.btn_submit));
        waitUntil(() -> "亲，当前实付金额为0，您无需缴费".equals(ShadowToast.getTextOfLatestToast()));

        // free time: settled at once, the result is checked
        record.addProperty("monthCard", "0");
        click(activity.findViewById(R.id.btn_submit));
        waitUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("key_type_pay_success", false));
        assertEquals("1", lastOrder(server).get("payStatus").getAsString());

        // paid already: the server's describe
        ParkingOrderActivity again = Robolectric.buildActivity(ParkingOrderActivity.class, activity.getIntent()).setup().get();
        click(again.findViewById(R.id.btn_submit));
        waitUntil(() -> "该停车费已缴纳，请勿重复缴费".equals(ShadowToast.getTextOfLatestToast()));
    }
}

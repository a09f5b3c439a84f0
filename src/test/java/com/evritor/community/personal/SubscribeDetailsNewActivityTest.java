/*
 * Opens an order detail screen for an id the server does not hold, so the first load fails. It
 * then adds that order and taps the status layout to reload. The checks prove that the retry
 * fetches the order again and fills the name, time, price and status fields.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

public class SubscribeDetailsNewActivityTest extends ServerTestCase {

    private String text(SubscribeDetailsNewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAfterAFailedLoadIsTappedAgain() throws Exception {
        logIn();
        Intent intent = new Intent().putExtra("key_id_subscribe_detail", "SUB002");
        SubscribeDetailsNewActivity activity = Robolectric.buildActivity(SubscribeDetailsNewActivity.class, intent).setup().get();
        waitUntil(() -> "加载失败，点击重新加载".equals(text(activity, R.id.tv_load_state)));

        // A deep copy is changed, so the SUB001 record stays as it was; only the id and name
        // differ from it.
        JsonObject order = server.find("subscribeOrders", "id", "SUB001").deepCopy();
        order.addProperty("id", "SUB002");
        order.addProperty("orderName", "会议室B202");
        server.table("subscribeOrders").add(order);
        activity.findViewById(R.id.layout_loading_status).performClick();
        waitUntil(() -> activity.findViewById(R.id.layout_ui_container).getVisibility() == View.VISIBLE);

        assertEquals("会议室B202", text(activity, R.id.tv_name_subscribe_details));
        // The time, price and status come from the fields copied from SUB001.
        assertEquals("预约时间：2024-05-20 09:00-10:00", text(activity, R.id.tv_time_subscribe_details));
        assertEquals("金额：200.00元", text(activity, R.id.tv_price_subscribe_details));
        assertEquals("状态：已支付", text(activity, R.id.tv_status_subscribe_details));
    }
}

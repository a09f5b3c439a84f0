/*
 * Helpers the parking tests share: tapping views under Robolectric's paused main looper, reading
 * text views, reaching the order screen through the plate screen, and reading the stub server's
 * newest order.
 */
package com.evritor.community.parking;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.stub.StubServer;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.time.Duration;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the parking tests share: the order screen as 停车缴费 opens it with the user's record.
 */
class ParkingSupport {

    static void click(View view) {
        // The looper clock moves one second forward before each tap, so back-to-back calls are
        // spaced a second apart; the idle after the tap runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(android.app.Activity activity, int id) {
        // A view that is not a TextView throws ClassCastException, and a missing id throws
        // NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static ParkingOrderActivity openOrder() throws Exception {
        logIn();
        ParkPayActivity park = Robolectric.buildActivity(ParkPayActivity.class).setup().get();
        // The plate is read only after the content container turns visible, which the test takes
        // as the end of loading.
        waitUntil(() -> park.findViewById(R.id.layout_ui_container).getVisibility() == View.VISIBLE);
        assertEquals("粤B12345", text(park, R.id.tv_park_plate));
        click(park.findViewById(R.id.btn_submit));
        Intent intent = shadowOf(park).getNextStartedActivity();
        return Robolectric.buildActivity(ParkingOrderActivity.class, intent).setup().get();
    }

    /** The newest order the server stored. */
    static JsonObject lastOrder(StubServer server) {
        // The last element of subscribeOrders counts as the newest; an empty table makes get(-1)
        // throw.
        return server.table("subscribeOrders").get(server.table("subscribeOrders").size() - 1).getAsJsonObject();
    }
}

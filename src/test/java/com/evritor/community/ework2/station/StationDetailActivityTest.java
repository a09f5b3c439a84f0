/*
 * Books more stations than the detail screen says are left and checks that the server refuses with
 * its own message and stores no order. The station is read from the houses table and handed over
 * the way the list does it, with a day three days from now in ISO form.
 */
package com.evritor.community.ework2.station;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.ework2.data.StationBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import static android.os.Looper.getMainLooper;
import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StationDetailActivityTest extends ServerTestCase {

    @Test
    public void bookingMorePlacesThanAreLeftShowsTheServersReason() throws Exception {
        logIn();
        StationBean station = new Gson().fromJson(server.find("houses", "id", "H001"), StationBean.class);
        Intent intent = new Intent().putExtra("key_station_detail", station)
                .putExtra("key_station_detail_date", LocalDate.now().plusDays(3).toString());
        StationDetailActivity detail = Robolectric.buildActivity(StationDetailActivity.class, intent).setup().get();
        TextView remain = detail.findViewById(R.id.tv_station_remain_number);
        // The remaining count comes from a request the screen makes for that day, so the test
        // waits for it.
        waitUntil(() -> "剩余3个".equals(remain.getText().toString()));

        ((EditText) detail.findViewById(R.id.et_station_book_number)).setText("4");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The count typed is one above the three left; the screen still sends it, and the refusal
        // comes back as a toast.
        detail.findViewById(R.id.tv_book_now).performClick();
        waitUntil(() -> "剩余工位不足".equals(ShadowToast.getTextOfLatestToast()));
        // No order row for H001 shows that nothing was stored for the refused booking.
        assertNull(server.find("stationOrders", "houseId", "H001"));
    }
}

/*
 * Drives the station screen's two lists, today's and a chosen day's, against the server. The first
 * test picks a day, opens a station, books three places, pays with PayTask set to report payment,
 * and hands each result back up, checking that every screen closes in turn. The second adds a
 * station the app cannot read to the second page, checks that the failed load still clears the
 * refresh, then removes it and pulls again for the good page. PayTask's paid flag is static, so it
 * is reset after each test.
 */
package com.evritor.community.ework2.station;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDatePickerDialog;

import java.time.Duration;
import java.time.LocalDate;

import static android.os.Looper.getMainLooper;
import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.PullSupport.pull;
import static com.evritor.community.PullSupport.row;
import static com.evritor.community.PullSupport.rowText;
import static com.evritor.community.PullSupport.rows;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StationListFragmentTest extends ServerTestCase {

    @After
    public void unpaid() {
        // Static, so it outlives the test; resetting it makes each test start unpaid.
        PayTask.setPaid(false);
    }

    /**
     * Both lists use the same view id, so the lookup starts from the container that holds the one
     * wanted.
     */
    private PullToRefreshRecyclerView list(StationActivity activity, int container) {
        return activity.findViewById(container).findViewById(R.id.listview_pull_to_refresh);
    }

    /**
     * The empty-state text is found under the given container for the same reason.
     */
    private String stateText(StationActivity activity, int container) {
        return ((TextView) activity.findViewById(container).findViewById(R.id.tv_load_state)).getText().toString();
    }

    @Test
    public void pagesAChosenDayAndBookingAPaidStationClosesTheList() throws Exception {
        logIn();
        CacheUtils.setProjectId("P001");
        StationActivity activity = Robolectric.buildActivity(StationActivity.class).setup().get();
        PullToRefreshRecyclerView today = list(activity, R.id.layout_station_today);
        // A page is 10 of the project's 11 stations.
        waitUntil(() -> rows(today) == 10);

        // No day chosen yet: the empty state, nothing asked.
        assertEquals("当天暂无可预订的工位", stateText(activity, R.id.layout_station_choose_date));
        activity.findViewById(R.id.tv_station_choose_date).performClick();
        LocalDate day = LocalDate.now().plusDays(3);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // DatePicker months count from zero, hence the minus one.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PullToRefreshRecyclerView chosen = list(activity, R.id.layout_station_choose_date);
        // Confirming the date loads the chosen-day list's first page of ten.
        waitUntil(() -> rows(chosen) == 10);

        row(chosen, 0).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent detailIntent = shadow.getNextStartedActivity();
        // The detail intent carries the chosen day in ISO form, not today.
        assertEquals(day.toString(), detailIntent.getStringExtra("key_station_detail_date"));
        StationDetailActivity detail = Robolectric.buildActivity(StationDetailActivity.class, detailIntent).setup().get();
        TextView remain = detail.findViewById(R.id.tv_station_remain_number);
        waitUntil(() -> "剩余3个".equals(remain.getText().toString()));
        // Three add taps, a second apart, take the count from zero to three, exactly what is left.
        for (int i = 0; i < 3; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            detail.findViewById(R.id.tv_add_station).performClick();
        }
        assertEquals("3", ((EditText) detail.findViewById(R.id.et_station_book_number)).getText().toString());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.tv_book_now).performClick();
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(detail).getNextStartedActivity();
        // The order is stored with its count before the pay screen opens, so both can be checked
        // here.
        assertEquals("150.00", payIntent.getStringExtra("key_pay_price"));
        assertEquals(3, server.find("stationOrders", "houseId", "H001").get("number").getAsInt());

        // Set before the pay screen is built so that its confirm gets a paid result.
        PayTask.setPaid(true);
        SelectPaymentMethodActivity pay = Robolectric.buildActivity(SelectPaymentMethodActivity.class, payIntent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        waitUntil(pay::isFinishing);
        // The subscription order is found by the pay id the detail screen put in the pay intent.
        assertEquals("已支付", server.find("subscribeOrders", "payId", payIntent.getStringExtra("key_pay_id")).get("status").getAsString());
        // Each result is handed up one screen: pay to detail, which then finishes, and detail to
        // the station screen, which finishes too.
        shadowOf(detail).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(detail.isFinishing());
        shadow.receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "h800dp") // the list is tall enough for the pull's touches
    public void aNextPageItCannotReadIsAskedForAgain() throws Exception {
        logIn();
        CacheUtils.setProjectId("P001");
        StationActivity activity = Robolectric.buildActivity(StationActivity.class).setup().get();
        PullToRefreshRecyclerView today = list(activity, R.id.layout_station_today);
        waitUntil(() -> rows(today) == 10);

        // A twelfth station, on the second page, whose name is no text.
        JsonObject unreadable = server.find("houses", "id", "H011").deepCopy();
        unreadable.addProperty("id", "H012");
        unreadable.add("houseName", new JsonObject());
        server.table("houses").add(unreadable);
        // The pull asks for the next page, which now holds the unreadable row.
        pull(today, false);
        assertTrue(today.isRefreshing());
        // The page fails to parse, yet the refresh indicator still clears.
        waitUntil(() -> !today.isRefreshing());
        server.table("houses").remove(unreadable);
        // With the bad row gone, pulling again asks for the same page, so the failed page was not
        // counted as loaded.
        pull(today, false);
        // The second page's station and the end marker.
        waitUntil(() -> rows(today) == 12);
        // Index 10 is the first row of page two, so the failed attempt left no gap.
        assertEquals("共享工位11区", rowText(today, 10, R.id.tv_station_name));
    }
}

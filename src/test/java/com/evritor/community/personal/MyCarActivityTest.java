/*
 * Checks the car list against the stub server: adding, editing and, in pick mode, returning a car,
 * plus retrying a failed pull-up. Add and edit taps start MyCarAddActivity for a result. addOrEdit
 * runs that screen by hand and delivers its result back to the list, which then shows the new
 * data. The second test adds 21 cars for a second user and removes them again in a finally block,
 * so they do not stay in the server's shared cars table.
 */
package com.evritor.community.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.code.IdentitySupport;
import com.evritor.community.data.RetMyCar;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.PullSupport.pull;
import static com.evritor.community.PullSupport.row;
import static com.evritor.community.PullSupport.rowText;
import static com.evritor.community.PullSupport.rows;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyCarActivityTest extends ServerTestCase {

    /** Runs the MyCarAddActivity the list started and hands its result back. */
    private void addOrEdit(MyCarActivity list, String carNum) throws Exception {
        // The recorded intent of the last startActivityForResult is reused in receiveResult so
        // Robolectric can match it to its request code.
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        MyCarAddActivity add = Robolectric.buildActivity(MyCarAddActivity.class, started).setup().get();
        ((EditText) add.findViewById(R.id.et_car_num_activity_my_car_add)).setText(carNum);
        add.findViewById(R.id.btn_save_activity_my_car_add).performClick();
        // Saving goes through the server, so the result code and data are read only after the add
        // screen finishes.
        waitUntil(add::isFinishing);
        shadowOf(list).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    @Test
    public void listsAddsEditsAndPicksCars() throws Exception {
        logIn();
        // With the table's first car removed, the test waits for the empty hint, so this user
        // starts with no cars.
        server.table("cars").remove(0);
        Intent pickMode = new Intent().putExtra("key_pick_car", true);
        MyCarActivity activity = Robolectric.buildActivity(MyCarActivity.class, pickMode).setup().get();
        waitUntil(() -> activity.findViewById(R.id.id_empty_hint).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.tv_add).performClick();
        addOrEdit(activity, "粤B88888");
        PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_car);
        // One car plus the footer row make two rows.
        waitUntil(() -> rows(list) == 2);
        assertEquals("粤B88888", rowText(list, 0, R.id.tv_car_num_item_car));
        assertEquals("没有更多了", rowText(list, 1, 0));

        row(list, 0).findViewById(R.id.tv_edit_item_car).performClick();
        addOrEdit(activity, "粤B66666");
        waitUntil(() -> rows(list) == 2 && "粤B66666".equals(rowText(list, 0, R.id.tv_car_num_item_car)));
        // The table still holds one car: the edit changed the stored record instead of adding
        // another.
        assertEquals(1, server.table("cars").size());
        assertEquals("粤B66666", server.table("cars").get(0).getAsJsonObject().get("carNum").getAsString());

        row(list, 0).performClick();
        // In pick mode a row tap sets RESULT_OK and carries the car as the Serializable
        // key_car_info extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        RetMyCar.CarInfo picked = (RetMyCar.CarInfo) shadowOf(activity).getResultIntent().getSerializableExtra("key_car_info");
        assertEquals("粤B66666", picked.getCarNum());
    }

    @Test
    public void aFailedPullUpAsksForTheSamePageAgain() throws Exception {
        IdentitySupport.logIn("13800000002", "654321");
        JsonArray cars = server.table("cars");
        // 21 cars give one full page of 20 and one car left over for page two.
        for (int i = 1; i <= 21; i++) {
            JsonObject car = new JsonObject();
            car.addProperty("id", String.format("CARU2%02d", i));
            car.addProperty("userId", "U002");
            car.addProperty("carNum", String.format("沪A%05d", i));
            car.addProperty("carBrand", "");
            cars.add(car);
        }
        try {
            MyCarActivity activity = Robolectric.buildActivity(MyCarActivity.class).setup().get();
            PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_car);
            waitUntil(() -> rows(list) == 20);

            // The toast count is captured before the failing pull, so the wait below waits for a
            // new toast, not an earlier one.
            int toasts = ShadowToast.shownToastCount();
            ConfigUtils.SERVER_EWORK = "http://127.0.0.1:1";
            pull(list, false);
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            ConfigUtils.SERVER_EWORK = server.url();
            // The retry must ask for page two again: 20 rows + 1 car + footer = 22 rows, with the
            // remaining car 沪A00001 at index 20.
            pull(list, false);
            waitUntil(() -> rows(list) != 20);
            assertEquals(22, rows(list));
            assertEquals("沪A00001", rowText(list, 20, R.id.tv_car_num_item_car));
        } finally {
            // Removing from the end backwards keeps the indexes of entries not yet visited valid.
            for (int i = cars.size() - 1; i >= 0; i--) {
                if ("U002".equals(cars.get(i).getAsJsonObject().get("userId").getAsString())) {
                    cars.remove(i);
                }
            }
        }
    }
}

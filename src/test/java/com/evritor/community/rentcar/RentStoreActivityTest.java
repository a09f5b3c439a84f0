/*
 * Reaches the store list from the rent-car page's service entry and checks the stores of the city
 * shown first. It then switches city through the dialog the city button opens. Finally it adds a
 * store on the server and pulls the list to check that it reloads. Each step waits for the row
 * count because the loads finish asynchronously.
 */
package com.evritor.community.rentcar;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.PullSupport.pull;
import static com.evritor.community.PullSupport.rowText;
import static com.evritor.community.PullSupport.rows;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RentStoreActivityTest extends ServerTestCase {

    @Test
    public void storesOfTheCitySwitchedAndReloaded() throws Exception {
        logIn();
        RentCarActivity rentCar = Robolectric.buildActivity(RentCarActivity.class).setup().get();
        rentCar.findViewById(R.id.btn_service_entry).performClick();
        // The entry button starts the store list; its intent is taken and used to build that
        // screen.
        Intent intent = shadowOf(rentCar).getNextStartedActivity();
        RentStoreActivity activity = Robolectric.buildActivity(RentStoreActivity.class, intent).setup().get();
        PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_pull_to_refresh);
        Button city = activity.findViewById(R.id.btn_change_project);
        waitUntil(() -> rows(list) == 2);
        assertEquals("深圳市", city.getText().toString());
        assertEquals("科技园门店", rowText(list, 0, R.id.tv_rent_store_name));

        city.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picks the second city in the dialog; the button text and the list, now holding one
        // store, must both change.
        shadowOf(dialog).clickOnItem(1);
        waitUntil(() -> "广州市".equals(city.getText().toString()) && rows(list) == 1);
        assertEquals("天河门店", rowText(list, 0, R.id.tv_rent_store_name));

        // RS003 is the one store listed for the second city, so its copy with a new id and name
        // joins that list on the next load.
        JsonObject store = server.find("rentStores", "id", "RS003").deepCopy();
        store.addProperty("id", "RS004");
        store.addProperty("storeName", "白云门店");
        server.table("rentStores").add(store);
        pull(list, true);
        waitUntil(() -> rows(list) == 2);
        // The added store appears as the second row.
        assertEquals("白云门店", rowText(list, 1, R.id.tv_rent_store_name));
    }
}

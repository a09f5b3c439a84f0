/*
 * Opens the desk list from the shared-space page with its server address pointing nowhere, so the
 * first load fails. It then restores the address and taps the status layout to retry. The checks
 * cover the row count and the names and prices shown in the first three rows.
 */
package com.evritor.community.sharespace;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.PullSupport.row;
import static com.evritor.community.PullSupport.rowText;
import static com.evritor.community.PullSupport.rows;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ReserveDeskActivityTest extends ServerTestCase {

    @Test
    public void desksOfTheProjectAndTheUsersAfterAFailedLoadIsTapped() throws Exception {
        logIn();
        ShareSpaceActivity space = Robolectric.buildActivity(ShareSpaceActivity.class).setup().get();
        space.findViewById(R.id.btn_service_entry).performClick();
        Intent intent = shadowOf(space).getNextStartedActivity();

        String url = ConfigUtils.SERVER_EWORK;
        // Port 1 on the local host is used to make the first request fail; the original value is
        // kept in url.
        ConfigUtils.SERVER_EWORK = "http://127.0.0.1:1";
        ReserveDeskActivity activity = Robolectric.buildActivity(ReserveDeskActivity.class, intent).setup().get();
        TextView state = activity.findViewById(R.id.tv_load_state);
        waitUntil(() -> "加载失败，点击重新加载".equals(state.getText().toString()));
        // The address is restored before the retry tap; otherwise the retry would fail too.
        ConfigUtils.SERVER_EWORK = url;
        activity.findViewById(R.id.layout_loading_status).performClick();
        PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_pull_to_refresh);
        // The list container turning visible marks the end of the retried load.
        waitUntil(() -> activity.findViewById(R.id.ll_container_list_one).getVisibility() == View.VISIBLE);

        // two cards of the project, the user's own one and the foot
        assertEquals(4, rows(list));
        assertEquals("共享工位月卡", rowText(list, 0, R.id.tv_reserve_desk_name));
        assertEquals("¥800.00", rowText(list, 0, R.id.tv_reserve_desk_price_rmb));
        // The first card shows only its ¥ price and hides the second price, while the second card
        // shows both.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_reserve_desk_price_fwp).getVisibility());
        assertEquals("福务派150.00", rowText(list, 1, R.id.tv_reserve_desk_price_fwp));
        assertEquals("¥200.00", rowText(list, 1, R.id.tv_reserve_desk_price_rmb));
        // The third row, the user's own card, has the same name as the first.
        assertEquals("共享工位月卡", rowText(list, 2, R.id.tv_reserve_desk_name));
    }
}

/*
 * Tests the services tab of HomeActivity, opened through HomeTabs, against the test server. The
 * first test counts the tab's list, opens a service, opens all services for module M02, and
 * reloads the list by tapping the status view. The second makes the user uncertified on the
 * server, taps a service that needs certification, and checks that the latest state is fetched, a
 * prompt appears instead of the service, and confirming it opens certification; the status is
 * restored afterwards.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.code.CodeIdentityActivityNew;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.meetingroom.MeetingRoomActivity;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.evritor.community.home.HomeTabs.find;
import static com.evritor.community.home.HomeTabs.tap;
import static com.evritor.community.home.HomeTabs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComServiceFragmentTest extends ServerTestCase {

    @Test
    public void showsTheTabsServicesOpensOneAndLeadsToAllServices() throws Exception {
        HomeActivity activity = HomeTabs.openHome();
        View page = HomeTabs.tab(activity, 1, R.id.service_logo);

        assertEquals("员工服务", ((TextView) page.findViewById(R.id.tv_title_action_bar_top)).getText().toString());
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView();
        // 会议室, 工位预订, 租车 and "全部应用".
        assertEquals(4, list.getAdapter().getItemCount());

        tap(find(list, "会议室"));
        assertEquals(MeetingRoomActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tap(find(list, "全部应用"));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditServiceActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("M02", ((RetFunctionModuleNavigate.FunctionModuleInfo) edit.getSerializableExtra("edit_module")).getCode());

        // The status view reloads the list from the function menu.
        tap(page.findViewById(R.id.layout_loading_status));
        // The reload hides the status view, and the list then holds 租车 but not 停车缴费, matching the
        // menu the server serves.
        assertEquals(View.GONE, page.findViewById(R.id.layout_loading_status).getVisibility());
        assertNotNull(find(list, "租车"));
        assertNull(find(list, "停车缴费"));
    }

    @Test
    public void aServiceThatNeedsCertificationAsksAnUncertifiedUserToCertifyFirst() throws Exception {
        HomeActivity activity = HomeTabs.openHome();
        // The row is changed in place on the shared server table, which is why the finally block
        // sets status back to 1 for later tests.
        JsonObject certification = server.find("certifications", "userId", "U001");
        certification.addProperty("status", "0");
        try {
            View page = HomeTabs.tab(activity, 3, R.id.service_logo);
            // The call count before the tap lets the check below prove that a new state fetch
            // happened.
            int asked = server.callCount("/app/getLatestState");
            // 报修 needs a certified user: as in 全部应用, HomeActivity fetches the latest states first.
            tap(find(page, "报修"));
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(server.callCount("/app/getLatestState") > asked);
            // Null means no service screen was started while the prompt is up.
            assertNull(shadowOf(activity).getNextStartedActivity());

            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right_dialog_confirm));
            assertEquals(CodeIdentityActivityNew.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            certification.addProperty("status", "1");
        }
    }
}

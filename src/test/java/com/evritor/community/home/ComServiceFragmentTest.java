package com.evritor.community.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.meetingroom.MeetingRoomActivity;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;

import static com.evritor.community.home.HomeTabs.find;
import static com.evritor.community.home.HomeTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        assertEquals(View.GONE, page.findViewById(R.id.layout_loading_status).getVisibility());
        assertNotNull(find(list, "租车"));
        assertNull(find(list, "停车缴费"));
    }
}

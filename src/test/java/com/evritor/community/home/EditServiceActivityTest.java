/*
 * Tests EditServiceActivity, the all-services screen, opened from a home tab with
 * HomeTabs.openAllServices. The first test counts grouped rows and the chosen row, and checks that
 * a module without services shows the empty state. The second checks each outcome of tapping a
 * service: a toast when forbidden, a confirm dialog, a direct start, and a state fetch before a
 * service that needs certification. The third edits the chosen list, saves it to the server,
 * checks that the home tab and the next menu load follow the saved order, and checks that a failed
 * save shows a toast.
 */
package com.evritor.community.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.notice.NoticeActivity;
import com.evritor.community.repair.RepairActivity;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.evritor.community.home.HomeTabs.find;
import static com.evritor.community.home.HomeTabs.row;
import static com.evritor.community.home.HomeTabs.tap;
import static com.evritor.community.home.HomeTabs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so the whole grid is laid out. */
@Config(qualifiers = "w360dp-h1200dp")
public class EditServiceActivityTest extends ServerTestCase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheModulesServicesUnderTheChosenOnesAndSaysWhenThereAreNone() throws Exception {
        HomeActivity home = HomeTabs.openHome();
        // Opens all services for the tab at index 1, whose module is M02 as the saved row confirms
        // below.
        EditServiceActivity edit = HomeTabs.openAllServices(home, 1);

        assertEquals("全部应用", text(edit.getWindow().getDecorView(), R.id.tv_title_action_bar_top));
        RecyclerView content = edit.findViewById(R.id.rcl_service_content);
        // The head row, then 办公服务 with 3 services and 生活服务 with 2.
        assertEquals(8, content.getAdapter().getItemCount());
        assertNotNull(find(content, "办公服务"));
        assertNotNull(find(content, "家政服务"));
        assertEquals(3, ((RecyclerView) edit.findViewById(R.id.home_service_list_state1)).getAdapter().getItemCount());

        // M05 is expected to have no services, so the screen shows its status view with the empty
        // text.
        Intent none = new Intent().putExtra("edit_module", FunctionModel.getInstance().getFuncModule("M05"));
        EditServiceActivity empty = Robolectric.buildActivity(EditServiceActivity.class, none).setup().get();
        waitUntil(() -> "暂无服务信息".equals(text(empty.getWindow().getDecorView(), R.id.tv_load_state)));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_loading_status).getVisibility());
    }

    @Test
    public void opensAServiceUnlessForbiddenOrTooNewAndChecksIdentityWhereNeeded() throws Exception {
        HomeActivity home = HomeTabs.openHome();
        EditServiceActivity edit = HomeTabs.openAllServices(home, 3);
        RecyclerView content = edit.findViewById(R.id.rcl_service_content);

        tap(find(content, "企业动态"));
        assertEquals("您暂无权限使用该服务", ShadowToast.getTextOfLatestToast());
        tap(find(content, "园区活动"));
        Dialog update = ShadowDialog.getLatestDialog();
        // 园区活动 raises a BaseConfirmDialog instead of starting anything; it is dismissed before the
        // next tap.
        assertTrue(update instanceof BaseConfirmDialog && update.isShowing());
        update.dismiss();
        tap(find(content, "公告"));
        assertEquals(NoticeActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        // 报修 needs a certified user: HomeActivity fetches the latest status first.
        int asked = server.callCount("/app/getLatestState");
        tap(find(edit.findViewById(R.id.home_service_list_state1), "报修"));
        // The start waits for the state fetch, so the test polls until an intent is queued.
        waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(RepairActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.callCount("/app/getLatestState") > asked);
    }

    @Test
    public void editsAndSavesTheChosenServicesAndTheHomeTabShowsThem() throws Exception {
        HomeActivity home = HomeTabs.openHome();
        EditServiceActivity edit = HomeTabs.openAllServices(home, 1);
        RecyclerView content = edit.findViewById(R.id.rcl_service_content);
        RecyclerView chosen = edit.findViewById(R.id.home_service_list_state2);

        tap(edit.findViewById(R.id.tv_edit));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_service_finish).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_edit_state2).getVisibility());
        // Adding 停车缴费 and removing 工位预订 turns 会议室, 工位预订, 租车 into 会议室, 租车, 停车缴费, three items.
        tap(find(content, "停车缴费").findViewById(R.id.iv_add));
        tap(row(chosen, "工位预订").findViewById(R.id.iv_delete));
        assertEquals(3, chosen.getAdapter().getItemCount());
        // Drag the first (会议室) onto the last.
        Field decorations = com.android.internal.widget.RecyclerView.class.getDeclaredField("mItemDecorations");
        decorations.setAccessible(true);
        Object helper = ((java.util.List<?>) decorations.get(chosen)).get(0);
        Field callback = com.android.internal.widget.helper.ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((com.android.internal.widget.helper.ItemTouchHelper.Callback) callback.get(helper))
                .onMove(chosen, chosen.findViewHolderForAdapterPosition(0), chosen.findViewHolderForAdapterPosition(2));

        tap(edit.findViewById(R.id.tv_service_finish));
        // Waits for the saved row on the server, then idles so the response is handled on the main
        // looper before the screen is checked.
        waitUntil(() -> server.find("userModules", "userId", "U001") != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        JsonObject saved = server.find("userModules", "userId", "U001");
        assertEquals("M02", saved.get("moduleCode").getAsString());
        // The ids follow the new order, one per chosen service.
        assertEquals("[\"23\",\"24\",\"21\"]", saved.get("ids").toString());
        assertEquals(View.GONE, edit.findViewById(R.id.tv_service_finish).getVisibility());
        // The home tab shows the saved order: 停车缴费 is second.
        View page = HomeTabs.tab(home, 1, R.id.service_logo);
        RecyclerView tabList = ((PullToRefreshRecyclerView) page.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView();
        assertEquals("停车缴费", ((com.evritor.community.data.RetFunctionModuleNavigate.FunctionModuleInfo)
                tabList.getChildAt(1).getTag()).getName());

        // The next load of the menu serves the saved list.
        FunctionModel.getInstance().loadFuncNav();
        waitUntil(() -> FunctionModel.getInstance().isSucceed());
        assertEquals("租车", FunctionModel.getInstance().getFuncModule("M02").getModules().get(0).getName());

        tap(edit.findViewById(R.id.tv_edit));
        // Port 1 on the local host refuses connections, so the second save fails and the failure
        // toast appears.
        ConfigUtils.SERVER_EWORK = "http://127.0.0.1:1";
        tap(edit.findViewById(R.id.tv_service_finish));
        waitUntil(() -> "编辑失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}

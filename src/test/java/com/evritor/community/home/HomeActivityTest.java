package com.evritor.community.home;

import com.evritor.community.ServerTestCase;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.RetFunctionModuleNavigate.FunctionModuleInfo;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.models.FunctionCacheUtil;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.views.viewpagerindicator.TabPageIndicator;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends ServerTestCase {


    @Before
    public void logIn() throws Exception {
        CacheUtils.setProjectId("");
        FunctionModel.getInstance().destroy();
        // As LoginActivityNew does before it opens the home screen.
        Utils.saveAccountInfo(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        LoginModel.getInstance().login("13800000001", "123456", false);
        waitUntil(() -> LoginModel.getInstance().isLogin());
    }

    private HomeActivity openLoaded() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no project, the home screen first locates and picks one (two AsyncTasks) before it
        // loads the menu.
        waitUntil(() -> !CacheUtils.getProjectId().isEmpty());
        waitUntil(() -> activity.findViewById(R.id.id_container).getVisibility() == View.VISIBLE);
        return activity;
    }


    private static int tabCount(HomeActivity activity) {
        return ((TabPageIndicator) activity.findViewById(R.id.indicator_activity_home1)).getChildCount();
    }

    @Test
    public void loadsMenuIntoTabsAndFallsBackToCacheWhenServerIsGone() throws Exception {
        CacheUtils.setProjectId("P001");
        HomeActivity activity = openLoaded();

        assertEquals(6, tabCount(activity));
        assertEquals("M05", FunctionModel.getInstance().getFuncModule(4).getCode());
        assertEquals("员工服务", FunctionModel.getInstance().getFuncModule("M02").getName());
        // Each tab shows its module's name; the selected tab's icon draws in its selected state.
        TabPageIndicator indicator = activity.findViewById(R.id.indicator_activity_home1);
        TextView title = indicator.getChildAt(1).findViewById(R.id.tv_title_tab_page_indicator);
        assertEquals("员工服务", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        ImageView homeIcon = indicator.getChildAt(0).findViewById(R.id.iv_icon_tab_page_indicator);
        Drawable selected = homeIcon.getDrawable().getCurrent();
        indicator.getChildAt(1).performClick();
        assertNotSame(selected, homeIcon.getDrawable().getCurrent());
        assertTrue(FunctionCacheUtil.getFunctionModule("FUNCTIONMODULE").contains("M040201"));

        // A reload that fails leaves the list the tabs were built from as it was.
        List<FunctionModuleInfo> shown = FunctionModel.getInstance().getFuncNav();
        ConfigUtils.SERVER_EWORK = "http://127.0.0.1:1";
        FunctionModel.getInstance().loadFuncNav();
        waitUntil(() -> FunctionModel.getInstance().isFailed());
        assertEquals(6, shown.size());

        FunctionModel.getInstance().destroy();
        HomeActivity offline = openLoaded();

        assertTrue(FunctionModel.getInstance().isFailed());
        assertEquals(6, tabCount(offline));
    }

    @Test
    public void aModuleOfAnUnknownCodeGetsAnEmptyPage() throws Exception {
        JsonObject unknown = new JsonObject();
        unknown.addProperty("code", "M07");
        unknown.addProperty("name", "停车");
        server.table("functionModules").add(unknown);
        try {
            CacheUtils.setProjectId("P001");
            HomeActivity activity = openLoaded();
            assertEquals(7, tabCount(activity));
            ((ViewPager) activity.findViewById(R.id.viewpager_activity_home1)).setCurrentItem(6, false);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.table("functionModules").remove(unknown);
        }
    }

    @Test
    public void aLocatedCityWithoutDistrictsOffersToTryAgain() throws Exception {
        JsonObject pudong = server.find("areas", "id", "A004");
        pudong.addProperty("pid", "A011");
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            pudong.addProperty("pid", "A003");
        }
    }

    @Test
    public void afterLoginBindsPushChecksUpdateReadsNameAndPicksProjectByCity() throws Exception {
        server.find("personInfos", "userId", "U001").addProperty("headPhoto", "http://127.0.0.1/head/u001.png");
        HomeActivity activity = openLoaded();
        waitUntil(() -> "P001".equals(CacheUtils.getProjectId()));
        waitUntil(() -> server.find("pushBindings", "userId", "U001") != null);
        waitUntil(() -> server.callCount("/app/checkUpdate") > 0);
        waitUntil(() -> PreferencesUtils.getHeadPhotUrl(activity, "13800000001") != null);

        JsonObject binding = server.find("pushBindings", "userId", "U001");
        assertEquals(PushManager.getInstance().getClientid(activity), binding.get("clientId").getAsString());
        assertEquals("上海市", CacheUtils.getLoacationCtivty());
        // The located city's project is the demo accounts' 科技园, and its news are on the home page.
        assertEquals("P001", CacheUtils.getProjectId());
        assertEquals(3, CacheUtils.getLoginInfo().getProject().size());
        assertEquals(6, tabCount(activity));
        RecyclerView news = HomeTabs.tab(activity, 0, R.id.btn_change_project).findViewById(R.id.listview_pull_to_refresh);
        waitUntil(() -> news.getAdapter().getItemCount() == 3);
    }

    @Test
    public void choosingAProjectFromTheTitleMakesItCurrent() throws Exception {
        HomeActivity activity = openLoaded();
        TextView titleView = activity.findViewById(R.id.tv_title_home_activity_home1);

        titleView.performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        ListView projects = popup.getContentView().findViewById(R.id.list_project);
        assertEquals(2, projects.getAdapter().getCount());
        shadowOf(projects).performItemClick(1);

        assertEquals("P002", CacheUtils.getProjectId());
        assertEquals("软件产业基地", titleView.getText().toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void backOnceToastsTwiceLogsOutAndCloses() throws Exception {
        CacheUtils.setProjectId("P001");
        HomeActivity activity = openLoaded();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
        assertFalse(LoginModel.getInstance().isLogin());
        assertEquals("", CacheUtils.getProjectId());
    }
}

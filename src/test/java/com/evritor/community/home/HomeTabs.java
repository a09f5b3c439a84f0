package com.evritor.community.home;

import com.evritor.community.TestSupport;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.views.DisableScrollViewPager;
import com.evritor.community.views.LoadStateView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the home-tab tests share: the log-in and the home screen of project P001 as the app opens
 * them, and finding a tab's page or a view by its text or its module.
 */
class HomeTabs {

    static void logIn() throws Exception {
        CacheUtils.setProjectId("P001");
        FunctionModel.getInstance().destroy();
        Utils.saveAccountInfo(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        LoginModel.getInstance().login("13800000001", "123456", false);
        waitUntil(() -> LoginModel.getInstance().isLogin());
    }

    static HomeActivity openHome() throws Exception {
        logIn();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> activity.findViewById(R.id.id_container).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Turns to tab {@code index} and gives back its page, the one holding a view with {@code id}. */
    static View tab(HomeActivity activity, int index, int id) throws Exception {
        DisableScrollViewPager pager = activity.findViewById(R.id.viewpager_activity_home1);
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(id) != null && page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page at " + index);
    }

    /** The shown view under {@code root} whose tag is the module named {@code name}, else whose text is {@code name}. */
    static View find(View root, String name) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        Object tag = root.getTag();
        // A service cell: its tag is its module; the "全部应用" cell's module has no name.
        if (tag instanceof RetFunctionModuleNavigate.FunctionModuleInfo && root instanceof ViewGroup
                && (name.equals(((RetFunctionModuleNavigate.FunctionModuleInfo) tag).getName()) || text(root, name))) {
            return root;
        }
        if (root instanceof TextView && name.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of {@code list} that shows {@code name}. */
    static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The screen that "全部应用" of tab {@code index} opens, with its list loaded. */
    static EditServiceActivity openAllServices(HomeActivity activity, int index) throws Exception {
        View page = tab(activity, index, R.id.service_logo);
        tap(find(page, "全部应用"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        EditServiceActivity edit = Robolectric.buildActivity(EditServiceActivity.class, intent).setup().get();
        LoadStateView state = edit.findViewById(R.id.layout_loading_status);
        waitUntil(() -> state.getVisibility() != View.VISIBLE || !state.isLoading());
        return edit;
    }

    private static boolean text(View root, String name) {
        if (root instanceof TextView) {
            return name.equals(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (text(((ViewGroup) root).getChildAt(i), name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A tap past Utils.isFastDoubleClick's guard and Butter Knife's; the guard's last click is a
     * static field that outlives each test's clock, so one is recorded now first.
     */
    static void tap(View view) {
        Utils.isFastDoubleClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        TestSupport.waitUntil(condition);
    }
}

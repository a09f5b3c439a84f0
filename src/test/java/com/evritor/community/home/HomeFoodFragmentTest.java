package com.evritor.community.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.food.ShoppingTrolleyActivity;
import com.evritor.community.utils.CacheUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.evritor.community.home.HomeTabs.tap;
import static com.evritor.community.home.HomeTabs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The food tabs; nothing in the app hosts them yet, so a plain FragmentActivity does.
 */
public class HomeFoodFragmentTest extends ServerTestCase {

    private static ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "food").commitAllowingStateLoss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void categoriesBecomeTabsTheCartCountShowsAndAProjectChangeReloads() throws Exception {
        HomeTabs.logIn();
        ActivityController<FragmentActivity> controller = host(new HomeFoodFragment());
        FragmentActivity activity = controller.get();
        View tabs = activity.findViewById(R.id.smart_tab_layout);
        TextView badge = activity.findViewById(R.id.tv_number_trolley_action_bar_top);

        waitUntil(() -> tabs.getVisibility() == View.VISIBLE);
        ViewGroup strip = (ViewGroup) ((ViewGroup) tabs).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        assertEquals("饮品", ((TextView) strip.getChildAt(1)).getText().toString());
        waitUntil(() -> "3".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());

        tap(activity.findViewById(R.id.img_shopping_trolley_action_bar_top));
        assertEquals(ShoppingTrolleyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The first resume loads the categories twice; both answers are in before the switch.
        waitUntil(() -> server.callCount("/app/getBusByProject") >= 2);
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled);

        // P003 has no shops.
        CacheUtils.setProjectId("P003");
        controller.pause().resume();
        TextView state = activity.findViewById(R.id.tv_load_state);
        waitUntil(() -> "暂无数据".equals(state.getText().toString()) && tabs.getVisibility() == View.GONE);

        FragmentActivity old = host(new FoodFragment()).get();
        TextView oldBadge = old.findViewById(R.id.tv_number_trolley_action_bar_top);
        waitUntil(() -> "3".equals(oldBadge.getText().toString()));
        tap(((ViewGroup) old.findViewById(R.id.id_tab_food)).getChildAt(2));
        assertEquals(2, ((ViewPager) old.findViewById(R.id.id_viewpager_food)).getCurrentItem());

        // Its view made again (as back from the back stack), the page still hears the cart's count.
        JsonObject more = new JsonObject();
        more.addProperty("userId", "U001");
        more.addProperty("goodsId", "G003");
        more.addProperty("count", 1);
        server.table("shoppingCarts").add(more);
        android.app.FragmentManager fm = old.getFragmentManager();
        android.app.Fragment page = fm.findFragmentById(android.R.id.content);
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();
        TextView newBadge = old.findViewById(R.id.tv_number_trolley_action_bar_top);
        try {
            waitUntil(() -> "4".equals(newBadge.getText().toString()));
        } finally {
            server.table("shoppingCarts").remove(more);
        }
    }
}

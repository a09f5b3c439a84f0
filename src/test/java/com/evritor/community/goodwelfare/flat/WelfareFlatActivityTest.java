/*
 * Opens welfare modules the way the service grid does: JumpUtils.jumpto gets a module parsed from
 * JSON plus a host fragment, and the intent it starts is then used to build the target activity.
 * One test lists the flats, checks one row's name, type and price, and follows its reserve button
 * to a reservation screen titled after the flat. The other checks that a web module loads its url
 * under its name, and that another module code leads to the hotel and ticket web screen.
 */
package com.evritor.community.goodwelfare.flat;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.PullSupport;
import com.evritor.community.ServerTestCase;
import com.evritor.community.data.RetFunctionModuleNavigate.FunctionModuleInfo;
import com.evritor.community.goodwelfare.HotelAndTicketWebActivity;
import com.evritor.community.goodwelfare.WelfareReservationActivity;
import com.evritor.community.goodwelfare.WelfareWebActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.Utils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The welfare modules as the service grid opens them through JumpUtils.
 */
public class WelfareFlatActivityTest extends ServerTestCase {

    /**
     * Host activity for the jump fragment, made on first use and reused for the rest of the test.
     */
    private FragmentActivity grid;

    /**
     * Adds an empty fragment tagged service to a plain FragmentActivity, idles so the commit runs,
     * then lets JumpUtils start the module from it; the started intent is read from the host, so
     * each call consumes it.
     */
    private Intent jump(String module) {
        if (grid == null) {
            grid = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            grid.getSupportFragmentManager().beginTransaction().add(new Fragment(), "service").commitAllowingStateLoss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Fragment fragment = grid.getSupportFragmentManager().findFragmentByTag("service");
        JumpUtils.jumpto(fragment, new Gson().fromJson(module, FunctionModuleInfo.class));
        return shadowOf(grid).getNextStartedActivity();
    }

    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title_action_bar_top)).getText().toString();
    }

    @Test
    public void theFlatsAreListedAndOneIsReserved() throws Exception {
        PullSupport.logIn();
        CacheUtils.setProjectId("P001");
        Intent intent = jump("{\"code\":\"M020104\",\"name\":\"到店覆盖\",\"showType\":\"1\"}");
        WelfareFlatActivity activity = Robolectric.buildActivity(WelfareFlatActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_flat);
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        // Measure and layout at 480 by 800 bind the rows; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("人才公寓B-1205", ((TextView) second.findViewById(R.id.tv_flat_name)).getText().toString());
        assertEquals("两居室", ((TextView) second.findViewById(R.id.tv_flat_type)).getText().toString());
        assertEquals("3600元/月", ((TextView) second.findViewById(R.id.tv_flat_price)).getText().toString());

        // Utils.isFastDoubleClick keeps the last click of any test: one is recorded now first.
        Utils.isFastDoubleClick();
        // Moves the clock a second past the click just recorded, so the reserve click below is
        // handled instead of being taken as a double click.
        SystemClock.sleep(1000);
        second.findViewById(R.id.btn_reserve).performClick();
        Intent reserve = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelfareReservationActivity.class.getName(), reserve.getComponent().getClassName());
        // The reservation screen takes its title from the flat name carried in the intent.
        assertEquals("人才公寓B-1205", title(Robolectric.buildActivity(WelfareReservationActivity.class, reserve).setup().get()));
    }

    @Test
    public void theWelfareWebPagesShowWhatTheModuleGives() {
        Intent canteen = jump("{\"code\":\"M020301\",\"name\":\"工作餐\",\"showType\":\"3\",\"url\":\"http://127.0.0.1/h5/canteen\"}");
        WelfareWebActivity web = Robolectric.buildActivity(WelfareWebActivity.class, canteen).setup().get();
        assertEquals("工作餐", title(web));
        // The WebView shadow records the last url loaded, which must be the module's url
        // unchanged.
        assertEquals("http://127.0.0.1/h5/canteen",
                shadowOf((WebView) web.findViewById(R.id.webview_html)).getLastLoadedUrl());

        Intent ticket = jump("{\"code\":\"M020106\",\"name\":\"机票优惠\",\"showType\":\"1\"}");
        // Code M020106 with showType 1 opens the hotel and ticket screen rather than the generic
        // web screen.
        assertEquals(HotelAndTicketWebActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals("机票优惠", title(Robolectric.buildActivity(HotelAndTicketWebActivity.class, ticket).setup().get()));
    }
}

/*
 * Hosts FoodFragment in a bare FragmentActivity and checks three server outcomes in order. With no
 * token, the answer code 10000 gives a log-in timeout toast and starts LoginActivityNew. With an
 * empty project id, a different code gives a generic failure toast. With project P001, the list
 * fills with dishes, and a tap starts FoodDetailsActivity with the dish, its labels and its
 * evaluations. The order matters, because logIn and CacheUtils.setProjectId change state that each
 * later host reads.
 */
package com.evritor.community.most.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.PullSupport;
import com.evritor.community.ServerTestCase;
import com.evritor.community.data.RetFoodList;
import com.evritor.community.login.LoginActivityNew;
import com.evritor.community.most.food.FoodDetailsActivity;
import com.evritor.community.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old food tab; nothing in the app hosts it any more, so a plain FragmentActivity does.
 */
public class FoodFragmentTest extends ServerTestCase {

    /**
     * Adds a new FoodFragment each time it is called, so each call sends its own request with the
     * current token and project id.
     */
    private static FragmentActivity host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FoodFragment(), "food").commitAllowingStateLoss();
        // Runs the pending commit on the main looper, so the fragment's view exists and its
        // request is sent before the caller waits.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsTheDishesAndATapOpensTheDetailsElseTellsWhatFailed() throws Exception {
        // No token: the server answers 10000.
        FragmentActivity out = host();
        // Matches the toast shown for code 10000.
        waitUntil(() -> "登录超时，请重新登录!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivityNew.class.getName(),
                shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        PullSupport.logIn();
        // No project: the server answers another code.
        CacheUtils.setProjectId("");
        host();
        waitUntil(() -> "提交失败,请重试".equals(ShadowToast.getTextOfLatestToast()));

        CacheUtils.setProjectId("P001");
        FragmentActivity activity = host();
        ListView list = activity.findViewById(R.id.list_food);
        // The adapter's count is ready before layout, but its row views are not.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // A ListView creates row views only when laid out; without measure and layout, getChildAt
        // below would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("宫保鸡丁", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name_item_food_old)).getText().toString());
        // The price is shown with a currency sign and two decimals.
        assertEquals("¥28.00", ((TextView) list.getChildAt(1).findViewById(R.id.tv_price_item_food_old)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        // The details screen starts only after an asynchronous step, so the test polls for it
        // before taking the intent.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("F001", ((RetFoodList.FoodInfo) details.getSerializableExtra("FOODINFO")).getId());
        assertEquals(2, ((List<?>) details.getSerializableExtra("LABELINFOS")).size());
        // Only three evaluations are passed in the extras, while EVALUATIONCOUNT carries the full
        // total of 22 as a string.
        assertEquals(3, ((List<?>) details.getSerializableExtra("EVALUATIONS")).size());
        assertEquals("22", details.getStringExtra("EVALUATIONCOUNT"));

        FoodDetailsActivity screen = Robolectric.buildActivity(FoodDetailsActivity.class, details).setup().get();
        // The two labels are joined with a middle dot between spaces.
        assertEquals("招牌 · 微辣", ((TextView) screen.findViewById(R.id.tv_labels_food_details)).getText().toString());
        assertEquals("全部评价(22)", ((TextView) screen.findViewById(R.id.tv_all_rate_food_details)).getText().toString());
    }
}

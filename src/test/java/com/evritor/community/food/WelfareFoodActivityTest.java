/*
 * Tests WelfareFoodActivity, which lists the food companies of the current project in a
 * pull-to-refresh list. The project id is set in CacheUtils before the screen starts, and the
 * module info travels in the intent under key_service_jump_info and gives the title. The first
 * test covers the empty state, the reload after the project changes across pause and resume,
 * paging ten at a time with an end row, and opening a shop or a dish. The second covers the
 * HomeRefreshEvent reload to page one, before and after the hosting fragment's view is destroyed
 * and made again.
 */
package com.evritor.community.food;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.PullSupport;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.food.FoodSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WelfareFoodActivityTest extends FoodTestCase {

    @Test
    public void companiesOfTheProjectPageByTenAndOpenTheShopOrTheDish() throws Exception {
        PullSupport.logIn();
        CacheUtils.setProjectId("P002");
        // Only code and name are set; the name is what the title must show.
        RetFunctionModuleNavigate.FunctionModuleInfo info = new RetFunctionModuleNavigate.FunctionModuleInfo();
        info.setCode("M020101");
        info.setName("订外卖");
        ActivityController<WelfareFoodActivity> controller = Robolectric.buildActivity(WelfareFoodActivity.class,
                new Intent().putExtra("key_service_jump_info", info)).setup();
        WelfareFoodActivity activity = controller.get();
        assertEquals("订外卖", ((TextView) activity.findViewById(R.id.tv_title_action_bar_top)).getText().toString());
        TextView state = activity.findViewById(R.id.tv_load_state);
        // Project P002 is expected to have no companies, so the load state text shows the empty
        // message.
        waitUntil(() -> "暂无商家".equals(state.getText().toString()));

        // Another project: the list reloads when the screen comes back.
        CacheUtils.setProjectId("P001");
        // The same activity is paused and resumed rather than rebuilt, showing the project id is
        // read again on resume.
        controller.pause().resume();
        PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_pull_to_refresh);
        // The first page holds 10 rows; one pull-up loads the rest, 11 companies plus the end row,
        // 12 rows in all.
        waitUntil(() -> PullSupport.rows(list) == 10);
        PullSupport.pull(list, false);
        waitUntil(() -> PullSupport.rows(list) == 12);
        assertEquals("园区餐厅11号店", PullSupport.rowText(list, 10, R.id.tv_name_item_food_company));
        // The eleventh company sits at index 10 and the end row follows at index 11.
        assertEquals("没有更多了", PullSupport.rowText(list, 11, 0));

        View company = PullSupport.row(list, 0);
        tap(company);
        // getNextStartedActivity consumes the intent, so the next read returns only what the dish
        // tap starts.
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // The shop intent carries the company's id under key_food_type.
        assertEquals("FC01", shop.getStringExtra("key_food_type"));
        // Products are child views inside the company row; the one at index 1 is tapped to open
        // that dish.
        tap(((ViewGroup) company.findViewById(R.id.ll_products_item_food_company)).getChildAt(1));
        Intent dish = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodDetailsActivity.class.getName(), dish.getComponent().getClassName());
        assertEquals("柠檬茶", ((com.evritor.community.data.CompanyProductModel) dish.getSerializableExtra("key_food_detail")).getProductName());
    }

    @Test
    public void theHomeFoodRefreshReloadsFromTheFirstPageAlsoAfterTheViewIsMadeAgain() throws Exception {
        PullSupport.logIn();
        CacheUtils.setProjectId("P001");
        RetFunctionModuleNavigate.FunctionModuleInfo info = new RetFunctionModuleNavigate.FunctionModuleInfo();
        info.setCode("M020101");
        WelfareFoodActivity activity = Robolectric.buildActivity(WelfareFoodActivity.class,
                new Intent().putExtra("key_service_jump_info", info)).setup().get();
        PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_pull_to_refresh);
        waitUntil(() -> PullSupport.rows(list) == 10);
        PullSupport.pull(list, false);
        waitUntil(() -> PullSupport.rows(list) == 12);
        // Posting on the default EventBus drops the list back to the first page of 10; a second
        // pull must again reach 12, so paging restarts from the new first page.
        EventBus.getDefault().post(new HomeRefreshEvent("1", "type_fragment_home_food_project_refresh"));
        waitUntil(() -> PullSupport.rows(list) == 10);
        PullSupport.pull(list, false);
        waitUntil(() -> PullSupport.rows(list) == 12);

        // The list's view goes and comes back, as from the back stack, without a new onCreate.
        android.app.Fragment host = activity.getFragmentManager().findFragmentById(R.id.layout_welfare_food_container);
        activity.getFragmentManager().beginTransaction().detach(host).commit();
        activity.getFragmentManager().executePendingTransactions();
        activity.getFragmentManager().beginTransaction().attach(host).commit();
        activity.getFragmentManager().executePendingTransactions();
        // Looked up again because the old list view is no longer in the layout.
        PullToRefreshRecyclerView again = activity.findViewById(R.id.listview_pull_to_refresh);
        waitUntil(() -> PullSupport.rows(again) == 10);
        // The server row is renamed so the next refresh proves the recreated list actually reloads
        // from the server.
        server.find("foodCompanies", "id", "FC001").addProperty("companyName", "园区餐厅1号店(新)");
        EventBus.getDefault().post(new HomeRefreshEvent("1", "type_fragment_home_food_project_refresh"));
        waitUntil(() -> "园区餐厅1号店(新)".equals(PullSupport.rowText(again, 0, R.id.tv_name_item_food_company)));
    }
}

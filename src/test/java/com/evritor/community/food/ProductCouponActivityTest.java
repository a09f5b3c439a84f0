/*
 * Checks one product's coupon list: which coupons can be claimed, claiming one, a refused claim,
 * the empty state, and paging by twenty. Taps go through FoodSupport.tap so the app's click guard
 * lets each one through, and FoodTestCase clears that guard after each test. The second test adds
 * twenty-two copies of one coupon to a product, makes the next page fail by removing the product,
 * then puts it back and checks that a second pull loads that page.
 */
package com.evritor.community.food;

import android.content.Intent;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.PullSupport;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.food.FoodSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ProductCouponActivityTest extends FoodTestCase {

    private static ProductCouponActivity open(String productId) {
        return Robolectric.buildActivity(ProductCouponActivity.class,
                new Intent().putExtra("key_product_id_to_coupon", productId)).setup().get();
    }

    @Test
    public void claimableAndClaimedCouponsAndClaimingOne() throws Exception {
        PullSupport.logIn();
        ProductCouponActivity activity = open("G001");
        PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_pull_to_refresh);
        // Three coupons plus the end row.
        waitUntil(() -> PullSupport.rows(list) == 4);
        assertEquals("满50减10", PullSupport.rowText(list, 0, R.id.tv_title_item_coupon));
        assertEquals("领取", PullSupport.rowText(list, 0, R.id.btn_achieve_item_coupon));
        assertEquals("已领取", PullSupport.rowText(list, 2, R.id.btn_achieve_item_coupon));
        assertEquals("没有更多了", PullSupport.rowText(list, 3, 0));

        tap(PullSupport.row(list, 0).findViewById(R.id.btn_achieve_item_coupon));
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the claim the list reloads and this coupon sits in row 1 with the claimed label;
        // the server then holds two claims, the one already claimed and this one.
        waitUntil(() -> "已领取".equals(PullSupport.rowText(list, 1, R.id.btn_achieve_item_coupon))
                && "满50减10".equals(PullSupport.rowText(list, 1, R.id.tv_title_item_coupon)));
        assertEquals(2, server.table("productCouponClaims").size());

        // 新客立减5元 is out of stock.
        tap(PullSupport.row(list, 0).findViewById(R.id.btn_achieve_item_coupon));
        // The server refuses and the screen shows a failure toast instead of changing the row.
        waitUntil(() -> "领取失败".equals(ShadowToast.getTextOfLatestToast()));

        ProductCouponActivity none = open("G002");
        TextView state = none.findViewById(R.id.tv_load_state);
        // A product with no coupons shows the empty-state text in place of rows.
        waitUntil(() -> "暂无公告".equals(state.getText().toString()));
    }

    /** A taller screen, so the pull starts on the list above the 完成 button. */
    @Test
    @Config(qualifiers = "h640dp")
    public void aPullUpLoadsTheNextTwentyAndAFailedOneEndsAndIsAskedAgain() throws Exception {
        PullSupport.logIn();
        // Copies of PC001 with new ids and titles, all for G003, give twenty-two coupons: one full
        // page of twenty and a second page of two.
        for (int i = 1; i <= 22; i++) {
            JsonObject coupon = server.find("productCoupons", "id", "PC001").deepCopy();
            coupon.addProperty("id", "PG" + i);
            coupon.addProperty("productId", "G003");
            coupon.addProperty("title", "洗衣券" + i);
            server.table("productCoupons").add(coupon);
        }
        ProductCouponActivity activity = open("G003");
        PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_pull_to_refresh);
        // The first page is twenty rows with no end row, since more remain.
        waitUntil(() -> PullSupport.rows(list) == 20);

        // The product is gone while the next page is asked for.
        JsonObject product = server.find("foodProducts", "id", "G003");
        server.table("foodProducts").remove(product);
        PullSupport.pull(list, false);
        // The toast carries the server's reason, and the refresh indicator is cleared rather than
        // left spinning.
        waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(list.isRefreshing());

        server.table("foodProducts").add(product);
        PullSupport.pull(list, false);
        // Twenty rows, plus the last two, plus the end row make 23; the first row of the new page
        // is coupon 21.
        waitUntil(() -> PullSupport.rows(list) == 23);
        assertEquals("洗衣券21", PullSupport.rowText(list, 20, R.id.tv_title_item_coupon));
        assertEquals("没有更多了", PullSupport.rowText(list, 22, 0));
    }
}

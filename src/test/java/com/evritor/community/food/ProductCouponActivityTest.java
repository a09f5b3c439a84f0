package com.evritor.community.food;

import android.content.Intent;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.PullSupport;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.food.FoodSupport.tap;
import static org.junit.Assert.assertEquals;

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
        waitUntil(() -> PullSupport.rows(list) == 4);
        assertEquals("满50减10", PullSupport.rowText(list, 0, R.id.tv_title_item_coupon));
        assertEquals("领取", PullSupport.rowText(list, 0, R.id.btn_achieve_item_coupon));
        assertEquals("已领取", PullSupport.rowText(list, 2, R.id.btn_achieve_item_coupon));
        assertEquals("没有更多了", PullSupport.rowText(list, 3, 0));

        tap(PullSupport.row(list, 0).findViewById(R.id.btn_achieve_item_coupon));
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> "已领取".equals(PullSupport.rowText(list, 1, R.id.btn_achieve_item_coupon))
                && "满50减10".equals(PullSupport.rowText(list, 1, R.id.tv_title_item_coupon)));
        assertEquals(2, server.table("productCouponClaims").size());

        // 新客立减5元 is out of stock.
        tap(PullSupport.row(list, 0).findViewById(R.id.btn_achieve_item_coupon));
        waitUntil(() -> "领取失败".equals(ShadowToast.getTextOfLatestToast()));

        ProductCouponActivity none = open("G002");
        TextView state = none.findViewById(R.id.tv_load_state);
        waitUntil(() -> "暂无公告".equals(state.getText().toString()));
    }
}

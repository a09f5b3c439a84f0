/*
 * Checks that the coupon screen, opened with a pushed coupon id, loads that coupon from the stub
 * server and fills in its fields. Without the id extra, the screen shows the failure state, and a
 * tap on it leaves that state unchanged.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

public class CouponDetailActivityTest extends ServerTestCase {

    /**
     * Assumes the id names a TextView; a missing view throws NullPointerException.
     */
    private String text(CouponDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePushedCouponAndFailsWithoutOne() throws Exception {
        logIn();
        Intent push = new Intent().putExtra("key_coupon_detail_push_id", "CP001");
        CouponDetailActivity activity = Robolectric.buildActivity(CouponDetailActivity.class, push).setup().get();
        // Fields are read only after the content container turns visible, which the test takes as
        // the end of loading.
        waitUntil(() -> activity.findViewById(R.id.layout_ui_container).getVisibility() == View.VISIBLE);

        assertEquals("园区餐厅代金券", text(activity, R.id.tv_coupon_name));
        assertEquals("20", text(activity, R.id.tv_deductible_amount_coupon));
        assertEquals("满100元可用", text(activity, R.id.tv_use_limit));
        assertEquals("有效期：2024-01-01 至 2099-12-31", text(activity, R.id.tv_effective_time));
        assertEquals("限园区餐厅堂食使用", text(activity, R.id.tv_product_limit));
        assertEquals("8866001234", text(activity, R.id.tv_card_code));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_money_unit).getVisibility());

        // Without the id extra there is nothing to request, and the failure text is already in
        // place right after setup, with no wait.
        CouponDetailActivity none = Robolectric.buildActivity(CouponDetailActivity.class).setup().get();
        assertEquals("加载失败，点击重新加载", text(none, R.id.tv_load_state));
        // a tap on the failure has nothing to load again
        none.findViewById(R.id.layout_loading_status).performClick();
        assertEquals("加载失败，点击重新加载", text(none, R.id.tv_load_state));
    }
}

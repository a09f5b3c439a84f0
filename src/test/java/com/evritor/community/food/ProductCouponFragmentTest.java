/*
 * Drives the dish coupon bottom sheet of FoodDetailsActivity against the test server that
 * FoodTestCase provides: a user logs in, opens a dish, taps the coupon button and works the
 * sheet's list. The first test reads the seeded coupons, claims one and checks that the list moves
 * and relabels it, then closes the sheet with its complete button. The second test lets a claim
 * reach the server but dismisses the sheet before the answer runs on the main looper, and checks
 * that no success toast follows.
 */
package com.evritor.community.food;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.PullSupport;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.evritor.community.utils.Utils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.food.FoodSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProductCouponFragmentTest extends FoodTestCase {

    /**
     * Reads one TextView in the bound row at an adapter position; the row must already exist, so
     * callers first wait for findViewHolderForAdapterPosition to be non-null, or this throws a
     * NullPointerException.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theSheetListsAndClaimsTheDishsCouponsAndCompleteClosesIt() throws Exception {
        PullSupport.logIn();
        FoodDetailsActivity activity = FoodSupport.openDish("G001");
        TextView name = activity.findViewById(R.id.tv_name_food_details);
        waitUntil(() -> "红烧牛肉饭".equals(name.getText().toString()));

        tap(activity.findViewById(R.id.btn_coupon_food_details));
        BottomSheetLayout sheet = activity.findViewById(R.id.bottom_sheet_food_details);
        waitUntil(sheet::isSheetShowing);
        RecyclerView list = sheet.findViewById(R.id.recyclerview);
        // Both conditions are needed: the adapter can report three items before the RecyclerView
        // has laid out and bound row 0.
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("满50减10", text(list, 0, R.id.tv_title_item_coupon));
        assertEquals("已领取", text(list, 2, R.id.btn_achieve_item_coupon));

        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_achieve_item_coupon));
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the claim, the claimed 满50减10 coupon is expected at position 1 with the 已领取 label
        // rather than at position 0 where it was tapped, so the list is rebuilt or reordered, not
        // only relabelled in place.
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null
                && "满50减10".equals(text(list, 1, R.id.tv_title_item_coupon))
                && "已领取".equals(text(list, 1, R.id.btn_achieve_item_coupon)));

        tap(sheet.findViewById(R.id.btn_complete));
        assertFalse(sheet.isSheetShowing());
    }

    @Test
    public void aClaimAnsweredAfterTheSheetClosedIsDropped() throws Exception {
        PullSupport.logIn();
        // deepCopy leaves the seeded PC001 row unchanged; the copy gets its own id and is attached
        // to dish G003, so this test claims a coupon no other test uses.
        JsonObject coupon = server.find("productCoupons", "id", "PC001").deepCopy();
        coupon.addProperty("id", "PF1");
        coupon.addProperty("productId", "G003");
        server.table("productCoupons").add(coupon);
        FoodDetailsActivity activity = FoodSupport.openDish("G003");
        TextView name = activity.findViewById(R.id.tv_name_food_details);
        waitUntil(() -> "西装干洗".equals(name.getText().toString()));
        tap(activity.findViewById(R.id.btn_coupon_food_details));
        BottomSheetLayout sheet = activity.findViewById(R.id.bottom_sheet_food_details);
        waitUntil(sheet::isSheetShowing);
        RecyclerView list = sheet.findViewById(R.id.recyclerview);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);

        // The claim reaches the server, and a tap beside the sheet closes it before the answer
        // is handed to the screen.
        Utils.isFastDoubleClick();
        // Records a click, then moves the main looper clock on 600 ms, so the performClick below
        // is not taken as a fast repeat of an earlier click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_achieve_item_coupon).performClick();
        // Polls the server table every 20 ms, at most 500 times (about 10 seconds), until the
        // claim row for PF1 exists; the main looper is not run meanwhile.
        for (int i = 0; i < 500 && server.find("productCouponClaims", "couponId", "PF1") == null; i++) {
            Thread.sleep(20);
        }
        // Real sleep, not looper time: the response can arrive during it, but its delivery to the
        // screen stays queued because the main looper is still not run.
        Thread.sleep(500);
        sheet.dismissSheet();
        // Runs the fragment removal caused by the dismiss before idle() lets the queued answer
        // run, so the answer meets a sheet that is already gone.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }
}

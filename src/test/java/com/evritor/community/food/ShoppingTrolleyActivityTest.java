/*
 * Checks the cart badge and the cart screen together. A plain FragmentActivity hosts
 * HomeFoodFragment so its action bar badge can be watched, a dish is then added through the spec
 * dialog, and ShoppingTrolleyActivity lists it. The badge starts at 3 from the seeded cart and
 * must reach 4 after one confirmation.
 */
package com.evritor.community.food;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.PullSupport;
import com.evritor.community.home.HomeFoodFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.food.FoodSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShoppingTrolleyActivityTest extends FoodTestCase {

    @Test
    public void whatIsAddedIsInTheCartAndTheFoodTabsBadgeCountsIt() throws Exception {
        PullSupport.logIn();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The commit is asynchronous; the idle below runs it, so the fragment's view and badge
        // exist before they are looked up.
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFoodFragment(), "food").commitAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        TextView badge = home.findViewById(R.id.tv_number_trolley_action_bar_top);
        waitUntil(() -> "3".equals(badge.getText().toString()));

        FoodDetailsActivity dish = FoodSupport.openDish("G002");
        waitUntil(() -> dish.findViewById(R.id.layout_loading_status).getVisibility() == View.GONE);
        tap(dish.findViewById(R.id.btn_add_to_shopping_trolley));
        // Confirms the dialog with its default spec and count, adding one entry to the cart.
        tap(dish.getSupportFragmentManager().findFragmentByTag(SelectSpecFragmentLowAPI.TAG).getView().findViewById(R.id.btn_confirm));
        waitUntil(() -> "4".equals(badge.getText().toString()));

        ShoppingTrolleyActivity trolley = Robolectric.buildActivity(ShoppingTrolleyActivity.class).setup().get();
        ViewGroup items = trolley.findViewById(R.id.ll_items_shopping_trolley);
        // Two rows are expected; the second, at index 1, is the lemon tea entry with its price and
        // count 2.
        waitUntil(() -> items.getChildCount() == 2);
        assertEquals("柠檬茶  ¥12 ×2", ((TextView) items.getChildAt(1)).getText().toString());
    }
}

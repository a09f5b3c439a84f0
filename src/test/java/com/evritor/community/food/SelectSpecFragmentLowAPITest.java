/*
 * Checks the spec dialog that the add-to-cart button opens on FoodDetailsActivity. The first test
 * picks a spec and shows that price and unit follow it, that the count cannot go below the spec's
 * lowest number by the minus button or by typing, and that confirming writes a cart row with that
 * count to the server; it then opens another dish to read its price text. The second test shows
 * the dialog directly with a product whose spec list is empty and checks that the product's own
 * price and unit appear.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.PullSupport;
import com.evritor.community.data.ProductDetailModel;
import com.evritor.community.views.taggroup.TagGroup;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.food.FoodSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SelectSpecFragmentLowAPITest extends FoodTestCase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the loading status view is gone, then taps add-to-cart and returns the dialog's
     * view found by the fragment's TAG; if the fragment is not there yet, getView is called on
     * null and throws.
     */
    private static View openSpecs(FoodDetailsActivity activity) throws Exception {
        waitUntil(() -> activity.findViewById(R.id.layout_loading_status).getVisibility() == View.GONE);
        tap(activity.findViewById(R.id.btn_add_to_shopping_trolley));
        return activity.getSupportFragmentManager().findFragmentByTag(SelectSpecFragmentLowAPI.TAG).getView();
    }

    @Test
    public void aSpecAndANumberNotUnderItsLowestGoIntoTheCart() throws Exception {
        PullSupport.logIn();
        View dialog = openSpecs(FoodSupport.openDish("G001"));
        TagGroup tags = dialog.findViewById(R.id.tag_group_food_spec);
        assertEquals("大份", tags.getTagAt(1).getText().toString());
        assertEquals("¥18", text(dialog, R.id.tv_food_price));
        assertEquals("/份", text(dialog, R.id.tv_food_unit));

        // Choosing the tag at index 1 switches price and unit to that spec: ¥18 /份 becomes ¥28 /盒.
        tap(tags.getTagAt(1));
        assertEquals("¥28", text(dialog, R.id.tv_food_price));
        assertEquals("/盒", text(dialog, R.id.tv_food_unit));
        EditText number = dialog.findViewById(R.id.et_food_num);
        // The count starts at 2 for this spec; the minus tap and typing 1 both leave 2, and one
        // plus tap makes 3, the count the server row must hold.
        assertEquals("2", number.getText().toString());
        tap(dialog.findViewById(R.id.btn_delete_product));
        assertEquals("2", number.getText().toString());
        number.setText("1");
        assertEquals("2", number.getText().toString());
        tap(dialog.findViewById(R.id.btn_add_product));
        assertEquals("3", number.getText().toString());

        tap(dialog.findViewById(R.id.btn_confirm));
        waitUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject added = null;
        // Scans every cart row and keeps the last whose specId is S002; a row without specId is
        // compared as the empty string, so it never matches, and if none match, added stays null
        // and the count check throws.
        for (JsonElement row : server.table("shoppingCarts")) {
            if ("S002".equals(row.getAsJsonObject().has("specId") ? row.getAsJsonObject().get("specId").getAsString() : "")) {
                added = row.getAsJsonObject();
            }
        }
        assertEquals(3, added.get("count").getAsInt());

        // 面议 products show their price text.
        View other = openSpecs(FoodSupport.openDish("G003"));
        assertEquals("¥30元起", text(other, R.id.tv_food_price));
    }

    @Test
    public void aProductWhoseSpecListIsEmptyShowsItsOwnPrice() throws Exception {
        PullSupport.logIn();
        FoodDetailsActivity activity = FoodSupport.openDish("G002");
        // The dialog is built by hand instead of through the add-to-cart button so the product
        // detail can carry an empty spec array.
        SelectSpecFragmentLowAPI fragment = new SelectSpecFragmentLowAPI();
        Bundle args = new Bundle();
        args.putSerializable(SelectSpecFragmentLowAPI.KEY_PRODUCT_DETAIL, new Gson().fromJson(
                "{\"product\":{\"id\":\"G002\",\"productName\":\"柠檬茶\",\"price\":\"12\",\"unit\":\"杯\"},\"spec\":[]}",
                ProductDetailModel.class));
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), SelectSpecFragmentLowAPI.TAG);
        // show() only commits a transaction; idling the main looper runs it, so getView below is
        // non-null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥12", text(fragment.getView(), R.id.tv_food_price));
        assertEquals("/杯", text(fragment.getView(), R.id.tv_food_unit));
    }
}

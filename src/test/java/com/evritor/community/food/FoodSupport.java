package com.evritor.community.food;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.utils.Utils;
import com.google.gson.Gson;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the food tests share: a tap past the double-click guards and a dish's details screen.
 */
class FoodSupport {

    /** A tap past Utils.isFastDoubleClick's guard and Butter Knife's. */
    static void tap(View view) {
        // Starts the guard's interval now, whatever an earlier test left.
        Utils.isFastDoubleClick();
        // 600 ms on the main looper's clock takes the tap past both guards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // Runs what the click posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The details of a dish as the company list opens them. */
    static FoodDetailsActivity openDish(String productId) {
        // Only the id is set. The rest of the model keeps its defaults.
        Intent intent = new Intent().putExtra("key_food_detail",
                new Gson().fromJson("{\"id\":\"" + productId + "\"}", CompanyProductModel.class));
        return Robolectric.buildActivity(FoodDetailsActivity.class, intent).setup().get();
    }
}

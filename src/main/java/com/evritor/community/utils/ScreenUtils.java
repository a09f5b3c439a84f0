package com.evritor.community.utils;

import android.content.Context;

/**
 * The screen's measures.
 */
public class ScreenUtils {

    /**
     * Pixels per dp.
     */
    public static float getScreenDensity(Context context) {
        // Example: 3.0 means 1 dp spans 3 pixels.
        return context.getResources().getDisplayMetrics().density;
    }
}

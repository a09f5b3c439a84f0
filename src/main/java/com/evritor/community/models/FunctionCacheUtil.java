package com.evritor.community.models;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the function menu between runs, so the home screen has one when the server can't be had,
 * and whether the page on show is the humor tab.
 */
public class FunctionCacheUtil {

    private static SharedPreferences sPreferences;
    /**
     * Held in memory only, not in preferences, so each process starts with false.
     */
    private static boolean sIsHumor = false;

    /**
     * Must run before the other methods; until then sPreferences is null and they throw.
     */
    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("function_cache", Context.MODE_PRIVATE);
    }

    public static void setFunctionModule(String json, String key) {
        // apply() writes in the background, but a get in the same process already sees the new
        // value.
        sPreferences.edit().putString(key, json).apply();
    }

    /**
     * The menu kept under key; null when none was kept.
     */
    public static String getFunctionModule(String key) {
        return sPreferences.getString(key, null);
    }

    /**
     * Set by the home pager: true while the humor tab (M06) is made, false for the pass-code tab
     * (M03). While true, a certification does not change the pass-code status.
     */
    public static void setIsHumor(boolean isHumor) {
        sIsHumor = isHumor;
    }

    public static boolean getIsHumor() {
        return sIsHumor;
    }
}

package com.evritor.community.models;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the function menu between runs, so the home screen has one when the server can't be had.
 */
public class FunctionCacheUtil {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("function_cache", Context.MODE_PRIVATE);
    }
}

package com.evritor.community.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class Utils {

    private static final String PREFS_ACCOUNT = "account_info";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";

    /**
     * The saved account and password, [0] and [1]; either may be null when none was saved.
     */
    public static String[] getAccountInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_ACCOUNT, Context.MODE_PRIVATE);
        return new String[]{sp.getString(KEY_ACCOUNT, null), sp.getString(KEY_PASSWORD, null)};
    }

    public static void saveAccountInfo(Context context, String account, String password) {
        context.getSharedPreferences(PREFS_ACCOUNT, Context.MODE_PRIVATE).edit()
                .putString(KEY_ACCOUNT, account)
                .putString(KEY_PASSWORD, password)
                .apply();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

package com.evritor.community.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.evritor.community.data.RetLogin;
import com.google.gson.Gson;

/**
 * Keeps the last successful log-in between runs; an offline log-in starts from it.
 */
public class LoginCacheUtil {

    private static final String KEY_LOGIN_INFO = "login_info";
    private static SharedPreferences sPreferences;

    /**
     * Must run before the other methods; until then sPreferences is null and they throw.
     */
    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("login_cache", Context.MODE_PRIVATE);
    }

    public static void setLoginInfo(RetLogin.LoginInfo info) {
        // Kept as Gson JSON. A null info is written as the JSON text null, which reads back as
        // null.
        sPreferences.edit().putString(KEY_LOGIN_INFO, new Gson().toJson(info)).apply();
    }

    /**
     * The last log-in's user, or null when there was none.
     */
    public static RetLogin.LoginInfo getLoginInfo() {
        String json = sPreferences.getString(KEY_LOGIN_INFO, null);
        return json == null ? null : new Gson().fromJson(json, RetLogin.LoginInfo.class);
    }

    /**
     * Changes the kept log-in's certification status; nothing when no log-in is kept.
     */
    public static void setStatus(String status) {
        // The whole record is read, changed and written back; other fields keep their kept values.
        RetLogin.LoginInfo info = getLoginInfo();
        if (info != null) {
            info.setStatus(status);
            setLoginInfo(info);
        }
    }
}

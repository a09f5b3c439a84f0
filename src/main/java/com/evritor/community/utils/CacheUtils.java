package com.evritor.community.utils;

import com.evritor.community.data.RetLogin;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.List;

/**
 * The values of this run that requests and screens share: the device and app version sent with
 * every request, and the logged-in user that the last log-in returned.
 */
public class CacheUtils {

    private static String sDeviceID;
    private static String sAppVersion;
    private static RetLogin.LoginInfo sLoginInfo;

    public static void setDeviceID(String deviceID) {
        sDeviceID = deviceID;
    }

    public static void setAppVersion(String appVersion) {
        sAppVersion = appVersion;
    }

    public static String getAppVersion() {
        return sAppVersion;
    }

    /**
     * Kept after a log-in; null when nobody is logged in.
     */
    public static void setLoginInfo(RetLogin.LoginInfo loginInfo) {
        sLoginInfo = loginInfo;
    }

    public static RetLogin.LoginInfo getLoginInfo() {
        return sLoginInfo;
    }

    public static String getToken() {
        return sLoginInfo == null ? "" : sLoginInfo.getToken();
    }

    public static String getUserId() {
        return sLoginInfo == null ? "" : sLoginInfo.getUserId();
    }

    public static String getStatus() {
        return sLoginInfo == null ? null : sLoginInfo.getStatus();
    }

    /**
     * 公共参数: the platform, app version and device sent with every request.
     */
    public static void addStatParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("platform", "android"));
        params.add(new BasicNameValuePair("appVersion", sAppVersion));
        params.add(new BasicNameValuePair("deviceId", sDeviceID));
    }
}

package com.evritor.community.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app keeps between runs: the update check's result, the pictures of each account, the
 * user's project and a few one-time notices.
 */
public class PreferencesUtils {

    /**
     * One private file holds every key below.
     */
    private static final String PREFS_NAME = "community_preferences";

    private static final String KEY_CHECK_UPDATE_COMPLETED = "key_check_update_completed";
    private static final String KEY_IS_NEED_UPDATE = "key_is_need_update";
    private static final String KEY_LATEST_UPDATE_CODE = "key_latest_update_code";
    private static final String KEY_LATEST_VERSION_NUMBER = "key_latest_version_number";
    private static final String KEY_LATEST_UPDATE_INFO = "key_latest_update_info";
    /**
     * Prefixes ending in "_" are joined with an account, the user id or a page key, so each of
     * these gets its own entry.
     */
    private static final String KEY_HEAD_PHOTO_URL = "key_head_photo_url_";
    private static final String KEY_CURRENT_PROJECT_PICTURE = "key_current_project_picture_";
    private static final String KEY_USER_PROJECT_ID = "key_user_project_id_";
    private static final String KEY_USER_PROJECT_NAME = "key_user_project_name_";
    private static final String KEY_ADD_PASS_AREA = "key_add_pass_area";
    private static final String KEY_TEMPORARY_PASS_CODE_NOTICE = "key_temporary_pass_code_notice";
    private static final String KEY_CERTIFICATE_CHANGED = "key_certificate_changed";
    private static final String KEY_CURRENT_PROJECT_ID = "key_current_project_id_";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 版本检查是否已完成: once done, the stored result is used until the app is left.
     */
    public static boolean getCheckUpdateCompleted(Context context) {
        // Default false, so a fresh install runs the check.
        return getPreferences(context).getBoolean(KEY_CHECK_UPDATE_COMPLETED, false);
    }

    public static void putCheckUpdateCompleted(Context context, boolean completed) {
        // apply() writes to disk in the background; a get right after already sees the new value.
        getPreferences(context).edit().putBoolean(KEY_CHECK_UPDATE_COMPLETED, completed).apply();
    }

    public static boolean getIsNeedUpdate(Context context) {
        return getPreferences(context).getBoolean(KEY_IS_NEED_UPDATE, false);
    }

    public static void putIsNeedUpdate(Context context, boolean needUpdate) {
        getPreferences(context).edit().putBoolean(KEY_IS_NEED_UPDATE, needUpdate).apply();
    }

    /**
     * The code the update answer came with.
     */
    public static String getLatestUpdateCode(Context context) {
        return getPreferences(context).getString(KEY_LATEST_UPDATE_CODE, "");
    }

    public static void putLatestUpdateCode(Context context, String code) {
        getPreferences(context).edit().putString(KEY_LATEST_UPDATE_CODE, code).apply();
    }

    /**
     * The newest version, which the update answer gives as its describe.
     */
    public static String getLatestVersionnumber(Context context) {
        return getPreferences(context).getString(KEY_LATEST_VERSION_NUMBER, "");
    }

    public static void putLatestVersionNumber(Context context, String versionNumber) {
        getPreferences(context).edit().putString(KEY_LATEST_VERSION_NUMBER, versionNumber).apply();
    }

    /**
     * What the new version brings, the update answer's data.
     */
    public static String getLatestUpdateInfo(Context context) {
        return getPreferences(context).getString(KEY_LATEST_UPDATE_INFO, "");
    }

    public static void putLatestUpdateInfo(Context context, String updateInfo) {
        getPreferences(context).edit().putString(KEY_LATEST_UPDATE_INFO, updateInfo).apply();
    }

    /**
     * 头像地址 of an account; null when none is known.
     */
    public static String getHeadPhotUrl(Context context, String account) {
        // The account is appended as it stands; a null account makes the key end in "null".
        return getPreferences(context).getString(KEY_HEAD_PHOTO_URL + account, null);
    }

    public static void putHeadPhotUrl(Context context, String account, String url) {
        getPreferences(context).edit().putString(KEY_HEAD_PHOTO_URL + account, url).apply();
    }

    /**
     * 项目背景图 of an account's current project; null when none is known.
     */
    public static String getCurrentProjectPicture(Context context, String account) {
        return getPreferences(context).getString(KEY_CURRENT_PROJECT_PICTURE + account, null);
    }

    public static void putCurrentProjectPicture(Context context, String account, String picture) {
        getPreferences(context).edit().putString(KEY_CURRENT_PROJECT_PICTURE + account, picture).apply();
    }

    /**
     * The project the logged-in user had last (CacheUtils.setProjectId keeps it); "" when none.
     */
    public static String getUserProjectId(Context context) {
        // Keyed by the user id at call time, so after another user logs in this gives that user's
        // project, or "".
        return getPreferences(context).getString(KEY_USER_PROJECT_ID + CacheUtils.getUserId(), "");
    }

    /**
     * Package-private: only code in this package writes the user's project.
     */
    static void putUserProjectId(Context context, String projectId) {
        getPreferences(context).edit().putString(KEY_USER_PROJECT_ID + CacheUtils.getUserId(), projectId).apply();
    }

    public static String getUserProjectName(Context context) {
        return getPreferences(context).getString(KEY_USER_PROJECT_NAME + CacheUtils.getUserId(), "");
    }

    static void putUserProjectName(Context context, String projectName) {
        getPreferences(context).edit().putString(KEY_USER_PROJECT_NAME + CacheUtils.getUserId(), projectName).apply();
    }

    /**
     * 是否刚提交了通行区域, so the pass-code page says the papers are being checked.
     */
    public static boolean getAddPassArea(Context context) {
        // Default false: nothing has been submitted.
        return getPreferences(context).getBoolean(KEY_ADD_PASS_AREA, false);
    }

    public static void putAddPassArea(Context context, boolean added) {
        getPreferences(context).edit().putBoolean(KEY_ADD_PASS_AREA, added).apply();
    }

    /**
     * 临时通行码提示, shown once after identity papers were handed in.
     */
    public static boolean getTemporaryPassCodeNotice(Context context) {
        // Default false until set.
        return getPreferences(context).getBoolean(KEY_TEMPORARY_PASS_CODE_NOTICE, false);
    }

    public static void putTemporaryPassCodeNotice(Context context, boolean notice) {
        getPreferences(context).edit().putBoolean(KEY_TEMPORARY_PASS_CODE_NOTICE, notice).apply();
    }

    public static void putCertificateChanged(Context context, boolean changed) {
        getPreferences(context).edit().putBoolean(KEY_CERTIFICATE_CHANGED, changed).apply();
    }

    /**
     * Marks that the project changed, for the screen that keeps its state under key.
     */
    public static void putProjectIdIsChanged(Context context, String key, boolean changed) {
        // The key is used as given, without a prefix, so it must differ from every other key in
        // this file.
        getPreferences(context).edit().putBoolean(key, changed).apply();
    }

    /**
     * The project a page last loaded for, kept under the page's key; "" when none.
     */
    public static String getCurrentProjectId(Context context, String key) {
        // The page key is appended to the prefix, so each page keeps its own last project.
        return getPreferences(context).getString(KEY_CURRENT_PROJECT_ID + key, "");
    }

    public static void putCurrentProjectId(Context context, String key, String projectId) {
        getPreferences(context).edit().putString(KEY_CURRENT_PROJECT_ID + key, projectId).apply();
    }
}

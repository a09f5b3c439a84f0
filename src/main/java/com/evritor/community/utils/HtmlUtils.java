package com.evritor.community.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Addresses of the server's own web pages: a path is put on the server address and the page is
 * told who is looking (token, user id, project).
 */
public class HtmlUtils {

    // 每日一笑页面, when the module gives none
    private static final String HUMOR_PATH = "/h5/humor";
    // 访客通行证页面
    private static final String INVITE_PATH = "/h5/invitation";

    /**
     * A relative url ("/h5/...") goes on ConfigUtils.SERVER_EWORK; the user's token, id and
     * project are added as query parameters. Empty stays empty.
     */
    public static String getFullUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String full = url;
        // Only an http or https url is left as it is. Anything else is taken as a path on the
        // server.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            full = ConfigUtils.SERVER_EWORK + (url.startsWith("/") ? "" : "/") + url;
        }
        // appendQueryParameter encodes the values, so they are kept exactly. For example,
        // "h5/news" becomes SERVER_EWORK + "/h5/news?token=…&userId=…&projectId=…".
        return Uri.parse(full).buildUpon()
                .appendQueryParameter("token", CacheUtils.getToken())
                .appendQueryParameter("userId", CacheUtils.getUserId())
                .appendQueryParameter("projectId", CacheUtils.getProjectId())
                .build().toString();
    }

    /**
     * The humor tab's page: the module's url, or the server's own humor page when it has none.
     */
    public static String getHumorUrl(String url) {
        return getFullUrl(TextUtils.isEmpty(url) ? HUMOR_PATH : url);
    }

    /**
     * The invitation's page that a visitor opens from a shared link; it carries no user token.
     */
    public static String getInviteUrl(String id, String projectId) {
        // This does not go through getFullUrl, so none of the user's own parameters are added.
        return Uri.parse(ConfigUtils.SERVER_EWORK + INVITE_PATH).buildUpon()
                .appendQueryParameter("id", id)
                .appendQueryParameter("projectId", projectId)
                .build().toString();
    }
}

package com.evritor.community.utils;

import android.content.Context;
import android.content.Intent;

import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.notice.NoticeActivity;
import com.evritor.community.push.ParserPushData;

import de.greenrobot.event.EventBus;

/**
 * Acts on a push message the user opened: a notice opens the notice list, news marks the home
 * tab; other kinds are only logged.
 */
public class PushUtils {

    private static final String TAG = "PushUtils";

    // 推送类型
    private static final String TYPE_NOTICE = "notice";
    private static final String TYPE_NEWS = "news";

    public static void filterPushInfo(Context context, ParserPushData.PushInfo pushInfo) {
        if (pushInfo == null) {
            return;
        }
        // The constant is on the left, so a null type falls through to the log.
        if (TYPE_NOTICE.equals(pushInfo.getType())) {
            context.startActivity(new Intent(context, NoticeActivity.class));
        } else if (TYPE_NEWS.equals(pushInfo.getType())) {
            // Listeners that mark the home tab must match this same type string.
            EventBus.getDefault().post(new HomeRefreshEvent("", "type_home_news_notification"));
        } else {
            LogUtils.i(TAG, "未处理的推送类型:" + pushInfo.getType());
        }
    }
}

package com.evritor.community.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The notifications that push messages are shown in.
 */
public class PushNotification {

    public static final String CHANNEL_ID = "push";

    /**
     * From Android 8 a notification needs its channel: made once here.
     */
    public static void init(Context context) {
        // Channels exist only from API 26. Below that nothing is made, and notifications need no
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating an existing channel id again only updates its name, so repeated init calls
            // do no harm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息推送",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}

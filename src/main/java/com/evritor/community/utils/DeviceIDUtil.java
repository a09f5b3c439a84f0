/*
 * Answers the device's Android ID from the system's secure settings, read again on each call.
 */
package com.evritor.community.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceIDUtil {

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

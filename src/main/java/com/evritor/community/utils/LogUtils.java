/*
 * Passes each message to android.util.Log at error, info or debug level only while the public
 * DEBUG flag is true, which any code can change at run time.
 */
package com.evritor.community.utils;

import android.util.Log;

/**
 * Log output, switched off by DEBUG.
 */
public class LogUtils {

    public static boolean DEBUG = true;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }
}

/* Stand-in for the Baidu map SDK's initializer (not served): remembers that it ran. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean sInitialized;

    public static void initialize(Context context) {
        sInitialized = true;
    }
}

/* Stand-in for the Baidu map SDK's SDKInitializer (not served): only keeps the application context it is given; no SDK is loaded. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context applicationContext;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }
}

/* Stand-in for Baidu Mobile Stats' StatService (not served): page-time calls that record nothing. */
package com.baidu.mobstat;

import android.support.v4.app.Fragment;

public class StatService {

    private StatService() {
    }

    /** A fragment page became visible; nothing is recorded. */
    public static void onResume(Fragment fragment) {
    }

    /** A fragment page went away; nothing is recorded. */
    public static void onPause(Fragment fragment) {
    }
}

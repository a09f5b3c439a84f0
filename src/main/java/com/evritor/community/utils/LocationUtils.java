/*
 * Location stand-in: the app located the phone with the Baidu location SDK, which can't be had
 * here. This one always reports the same city, a moment after it is asked, as the SDK's callback
 * came.
 */
package com.evritor.community.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationUtils {

    // 固定的定位结果
    private static final String CITY = "上海市";
    private static final double LATITUDE = 31.230416;
    private static final double LONGITUDE = 121.473701;

    public interface OnLocationListener {
        /**
         * @param ret  whether a location was had
         * @param addr the city
         */
        void onLocation(boolean ret, String addr, double latitude, double longitude);
    }

    private static LocationUtils sInstance;

    /**
     * The main looper makes the callback run on the UI thread whichever thread asked.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mPending;

    public static synchronized LocationUtils getInstance() {
        if (sInstance == null) {
            sInstance = new LocationUtils();
        }
        return sInstance;
    }

    /**
     * Reports the city once on the main thread; a location still to come is replaced.
     */
    public void startLocation(Context context, final OnLocationListener listener) {
        // A start before the last report came drops that earlier listener; it is never called.
        stopLocation();
        mPending = new Runnable() {
            @Override
            public void run() {
                // mPending is cleared before the listener runs, so a stopLocation or startLocation
                // from inside it works normally.
                mPending = null;
                listener.onLocation(true, CITY, LATITUDE, LONGITUDE);
            }
        };
        // Posting, instead of calling, means the listener never runs inside startLocation itself.
        mHandler.post(mPending);
    }

    public void stopLocation() {
        if (mPending != null) {
            mHandler.removeCallbacks(mPending);
            mPending = null;
        }
    }
}

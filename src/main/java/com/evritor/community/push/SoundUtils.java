package com.evritor.community.push;

import android.content.Context;

/**
 * Plays the sound of a push message; holds the application context it plays with.
 */
public class SoundUtils {

    private static SoundUtils sInstance;
    private Context mContext;

    public static synchronized SoundUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SoundUtils();
        }
        return sInstance;
    }

    public void init(Context context) {
        // This keeps the application context, not the caller's, so the singleton never holds an
        // activity past its life.
        mContext = context.getApplicationContext();
    }
}

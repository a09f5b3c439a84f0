package com.evritor.community.passphrase;

import android.content.Context;

/**
 * Makes the user's pass code.
 */
public class GenerateCodeUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}

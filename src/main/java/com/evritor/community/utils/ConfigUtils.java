package com.evritor.community.utils;

import android.content.res.Resources;

import com.ascendas.asb.R;
import com.evritor.community.app.MyApplication;

/**
 * The server addresses the requests are built on. They start at the first entry of the setting in
 * res/values/config.xml and may be switched at run time (ChangeConfigUtil).
 */
public class ConfigUtils {

    public static String SERVER_EWORK;
    public static String SERVER_PASS_CODE_PUSH;

    /**
     * 短信验证码重新获取的间隔, in ms.
     */
    public static final long PHONE_AUTH_CODE_INTERVAL = 60 * 1000;

    static {
        // This runs on first use of the class, so MyApplication must already be up.
        changeServer(0);
    }

    /**
     * Switches every address to the entry at index of the setting's arrays.
     */
    public static void changeServer(int index) {
        Resources resources = MyApplication.getInstance().getResources();
        // index must be valid in both arrays. The two arrays are paired by position.
        SERVER_EWORK = resources.getStringArray(R.array.server_ework)[index];
        SERVER_PASS_CODE_PUSH = resources.getStringArray(R.array.server_pass_code_push)[index];
    }

    /**
     * Whether this build is the ASAP edition, whose guide is GuideActivityTF (config_is_asap).
     */
    public static boolean isASAP() {
        // This is read from resources on every call.
        return MyApplication.getInstance().getResources().getBoolean(R.bool.config_is_asap);
    }
}

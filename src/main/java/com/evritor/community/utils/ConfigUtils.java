package com.evritor.community.utils;

import android.content.res.Resources;

import com.ascendas.asb.R;
import com.evritor.community.app.MyApplication;

/**
 * The server addresses the requests are built on. They start at the first entry of the setting in
 * res/values/config.xml and may be switched at run time.
 */
public class ConfigUtils {

    public static String SERVER_EWORK;
    public static String SERVER_PASS_CODE_PUSH;

    static {
        Resources resources = MyApplication.getInstance().getResources();
        SERVER_EWORK = resources.getStringArray(R.array.server_ework)[0];
        SERVER_PASS_CODE_PUSH = resources.getStringArray(R.array.server_pass_code_push)[0];
    }
}

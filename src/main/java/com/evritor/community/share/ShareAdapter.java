package com.evritor.community.share;

import com.umeng.socialize.PlatformConfig;

public class ShareAdapter {

    //微信 appid appsecret
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

    /**
     * The share platforms' keys, given once at start.
     */
    public static void initConfig() {
        PlatformConfig.setWeixin(WEIXIN_APP_ID, WEIXIN_APP_SECRET);
    }
}

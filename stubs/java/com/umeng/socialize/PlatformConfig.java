/* Stand-in for the Umeng social SDK's PlatformConfig (not served): keeps the share platforms' keys it is given; nothing is shared. */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    /** Keys given per platform: the platform name mapped to {id or key, secret or key}. */
    private static final Map<String, String[]> CONFIGS = new HashMap<>();

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        put("WEIXIN", appId, appSecret);
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        put("SINA", appKey, appSecret);
    }

    public static void setQQZone(String appId, String appKey) {
        put("QZONE", appId, appKey);
    }

    public static void setTencentWB(String appId, String appKey) {
        put("TENCENT", appId, appKey);
    }

    private static synchronized void put(String platform, String first, String second) {
        CONFIGS.put(platform, new String[] {first, second});
    }
}

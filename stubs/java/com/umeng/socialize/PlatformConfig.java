/* Stand-in for Umeng's PlatformConfig (not served). */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }
    public static void setSinaWeibo(String id, String secret) {
    }
    public static void setQQZone(String id, String secret) {
    }
    public static void setTencentWB(String id, String secret) {
    }
}

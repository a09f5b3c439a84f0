/* Stand-in for zhy's okhttputils OkHttpUtils (not served): a no-op helper that only keeps the debug tag it is given. */
package com.zhy.http.okhttp;

public class OkHttpUtils {

    private static OkHttpUtils instance;

    private String debugTag;

    private OkHttpUtils() {
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /** Keeps {@code tag} as the log tag; nothing is logged by this stand-in. */
    public OkHttpUtils debug(String tag) {
        debugTag = tag;
        return this;
    }
}

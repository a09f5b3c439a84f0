/* Stand-in for zhy's OkHttpUtils (not served). */
package com.zhy.http.okhttp;

public class OkHttpUtils {
    public static OkHttpUtils getInstance() {
        return new OkHttpUtils();
    }

    public OkHttpUtils debug(String tag) {
        return this;
    }
}

package com.evritor.community.download.volley;

import com.android.volley.VolleyError;

/**
 * The server answered, with a code other than "000": its code, describe and data as sent.
 */
public class UnkonwStatusException extends VolleyError {

    private String code;
    private String describe;
    private String data;

    public UnkonwStatusException(String code, String describe, String data) {
        // describe becomes the error's message, so getMessage returns it too; it is "" when the
        // answer had none. code is any string but "000".
        super(describe);
        this.code = code;
        this.describe = describe;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getDescribe() {
        return describe;
    }

    public String getData() {
        return data;
    }
}

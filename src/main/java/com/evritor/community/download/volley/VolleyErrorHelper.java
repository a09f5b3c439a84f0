package com.evritor.community.download.volley;

import com.android.volley.VolleyError;

public class VolleyErrorHelper {

    /**
     * True when the server answered with a code of its own rather than the transfer failing.
     */
    public static boolean isUnkonwStatusProblem(VolleyError error) {
        return error instanceof UnkonwStatusException;
    }
}

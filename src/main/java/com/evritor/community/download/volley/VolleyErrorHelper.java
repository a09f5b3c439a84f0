package com.evritor.community.download.volley;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;

public class VolleyErrorHelper {

    /**
     * Checked before any other message in every handleError, so a login timeout never shows the
     * describe or the caller's text.
     */
    private static final String CODE_LOGIN_TIMEOUT = "10000";

    /**
     * True when the server answered with a code of its own rather than the transfer failing.
     */
    public static boolean isUnkonwStatusProblem(VolleyError error) {
        return error instanceof UnkonwStatusException;
    }

    /**
     * Shows what went wrong: the login timeout (and back to log-in), the server's describe for
     * its own codes, or the network error.
     */
    public static void handleError(VolleyError error, Context context) {
        // The default text is the network error string resource.
        handleError(error, context, R.string.error_network);
    }

    /**
     * As handleError, with the caller's text instead of the network error.
     */
    public static void handleError(VolleyError error, Context context, String message) {
        // A fragment's answer may come after it left its activity.
        if (context == null || isLoginTimeout(error, context)) {
            return;
        }
        if (isUnkonwStatusProblem(error)) {
            // The server's own describe is shown as it came, "" when the answer had none.
            ToastUtil.shwoBottomToast(context, ((UnkonwStatusException) error).getDescribe());
        } else {
            ToastUtil.shwoBottomToast(context, message);
        }
    }

    /**
     * As handleError, with the caller's text (a string resource).
     */
    public static void handleError(VolleyError error, Context context, int message) {
        // A null context gives a null message. The overload then returns at its null check before
        // anything is shown.
        handleError(error, context, context == null ? null : context.getString(message));
    }

    /**
     * For a screen that shows the failure itself: only the login timeout is told.
     */
    public static void handleErrorWithoutToast(VolleyError error, Context context) {
        if (context != null) {
            // The result is not needed; only the toast and the return to log-in matter.
            isLoginTimeout(error, context);
        }
    }

    private static boolean isLoginTimeout(VolleyError error, Context context) {
        // The instanceof test comes first, so the cast never throws.
        if (isUnkonwStatusProblem(error) && CODE_LOGIN_TIMEOUT.equals(((UnkonwStatusException) error).getCode())) {
            ToastUtil.shwoBottomToast(context, R.string.error_login_timeout);
            // Only an Activity context is sent back to log-in; any other context gets the toast
            // alone.
            if (context instanceof Activity) {
                Utils.loginTimeout((Activity) context);
            }
            return true;
        }
        return false;
    }
}

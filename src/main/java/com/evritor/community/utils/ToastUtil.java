package com.evritor.community.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts at the bottom or in the middle of the screen; nothing is shown without a context
 * (a fragment already detached) or text.
 */
public class ToastUtil {

    public static void shwoBottomToast(Context context, String text) {
        show(context, text, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void shwoBottomToast(Context context, int resId) {
        // Checked here because getString needs the context before show's own check.
        if (context != null) {
            shwoBottomToast(context, context.getString(resId));
        }
    }

    public static void shwoCenterToast(Context context, String text) {
        show(context, text, Gravity.CENTER);
    }

    private static void show(Context context, String text, int gravity) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        // The application context keeps the toast from holding on to a closing activity.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        // Bottom center is Toast's default place, so only the other places are set.
        if (gravity != (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}

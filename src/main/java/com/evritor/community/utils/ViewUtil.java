package com.evritor.community.utils;

import android.view.View;

/**
 * Shows and hides views; a view that is not there (already unbound) is left alone.
 */
public class ViewUtil {

    public static void visiable(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the view's space in the layout; gone() below gives that space up.
     */
    public static void invisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void gone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}

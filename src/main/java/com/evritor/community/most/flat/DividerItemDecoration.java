package com.evritor.community.most.flat;

import android.content.Context;

import com.evritor.community.adapter.CustomVerticalItemDecoration;

/**
 * A line under every row of a vertical list (as CustomVerticalItemDecoration).
 */
public class DividerItemDecoration extends CustomVerticalItemDecoration {

    /**
     * Adds nothing of its own; both arguments go to CustomVerticalItemDecoration unchanged.
     */
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

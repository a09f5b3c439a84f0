package com.evritor.community.views.tablayout.v4;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pages of a SmartTabLayout pager, in tab order.
 */
public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {
    private final Context context;

    /**
     * Starts empty; pages are added in tab order.
     */
    public FragmentPagerItems(Context context) {
        this.context = context;
    }
}

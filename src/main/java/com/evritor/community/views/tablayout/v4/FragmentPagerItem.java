package com.evritor.community.views.tablayout.v4;

import android.os.Bundle;

/**
 * One page of a SmartTabLayout pager: its title, the fragment class and the fragment's arguments.
 */
public class FragmentPagerItem {
    /**
     * Used by of: one whole page wide.
     */
    private static final float DEFAULT_WIDTH = 1.f;

    private final CharSequence title;
    private final float width;
    private final String className;
    private final Bundle args;

    /**
     * Only this constructor takes a width; of always passes DEFAULT_WIDTH.
     */
    protected FragmentPagerItem(CharSequence title, float width, String className, Bundle args) {
        this.title = title;
        this.width = width;
        this.className = className;
        this.args = args;
    }

    public static FragmentPagerItem of(CharSequence title, Class<?> clazz, Bundle args) {
        // Only the class name is kept, not the Class.
        return new FragmentPagerItem(title, DEFAULT_WIDTH, clazz.getName(), args);
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * The page's share of the pager's width; a whole page.
     */
    public float getWidth() {
        return width;
    }
}

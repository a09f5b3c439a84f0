package com.evritor.community.views.viewpagerindicator;

/**
 * 给 TabPageIndicator 提供每页标签图标的适配器
 */
public interface IconPagerAdapter {

    /**
     * The tab's icon; a selector drawable tells the selected tab from the others.
     */
    int getIconResId(int index);

    /**
     * The tab's icons from the server, {normal, selected}, shown instead of getIconResId; null when
     * the tab has none.
     */
    String[] getIconPath(int index);

    /**
     * Equals the pager's page count, and indexes run from 0 to count - 1.
     */
    int getCount();
}

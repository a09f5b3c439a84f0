/*
 * Supplies a fixed number of pages to a ViewPager, each one a FoodMainFragment.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evritor.community.food.FoodMainFragment;

/**
 * 吃货页的页面, one a FoodTabView tab.
 */
public class FoodFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fixed at construction, so a different page count needs a new adapter.
     */
    private final int mCount;

    public FoodFragmentPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.mCount = count;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is ignored, so every page is built the same way, by
        // FoodMainFragment.instance with null.
        return FoodMainFragment.instance(null);
    }

    @Override
    public int getCount() {
        return mCount;
    }
}

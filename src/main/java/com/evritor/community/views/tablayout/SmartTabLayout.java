/*
 * Builds a horizontally scrolling strip of text tabs from a ViewPager's adapter, one tab per page.
 * All the tabs live in a single horizontal LinearLayout, which is the scroll view's only child.
 * Selection is kept in step both ways: a tap turns the pager and selects its tab, and the pager's
 * page-selected callback selects the matching tab. The selected state of each tab view is the only
 * mark of selection.
 */
package com.evritor.community.views.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可滑动的标签栏: one text tab per page of the pager, titled with the page title; tapping a tab
 * turns the pager to it and the chosen tab is marked selected.
 */
public class SmartTabLayout extends HorizontalScrollView {

    private LinearLayout mTabStrip;
    private ViewPager mViewPager;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView takes a single child, so every tab goes into this strip. Its
        // wrap_content width lets it grow past the screen and scroll.
        addView(mTabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The pager must have its adapter already; its pages become the tabs.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Clears the tabs of an earlier pager, so a second call does not append to them.
        mTabStrip.removeAllViews();
        // Gives each tab 16 dp of side padding; for example, density 3.0 gives 48 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(0xff333333);
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                    // The tab is selected at once, without waiting for the pager's callback.
                    select(position);
                }
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Marks the pager's current page at setup, before any page-selected callback has fired.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            // When position is in range, exactly one tab ends up selected; an out-of-range
            // position leaves none selected.
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
    }
}

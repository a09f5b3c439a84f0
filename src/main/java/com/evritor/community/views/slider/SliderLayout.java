/*
 * Shows image pages in a ViewPager that fills this layout, with a white "current/total" text
 * pinned to the bottom-right corner. The pages come from the mSliders list, which the inner
 * adapter reads both for its count and for each page's view. addSlider and removeAllSliders change
 * that list, notify the adapter and refresh the indicator. The pager's page-selected callback also
 * refreshes the indicator, so the text follows swipes.
 */
package com.evritor.community.views.slider;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritor.community.views.slider.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：左右滑动翻页，角上显示 "当前/总数"
 */
public class SliderLayout extends RelativeLayout {

    public enum PresetIndicators {
        Right_Bottom
    }

    private final ViewPager mViewPager;
    private final TextView mIndicator;
    /**
     * Shared by the adapter and the indicator; the order of this list is the page order.
     */
    private final List<BaseSliderView> mSliders = new ArrayList<>();

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(new SliderAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager is added before the indicator, so the indicator is drawn above the pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(context);
        mIndicator.setTextColor(0xffffffff);
        mIndicator.setGravity(Gravity.CENTER);
        // Converts 6 dp to pixels, and the cast drops any fraction; for example, density 2.0 gives
        // 12 px.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        mIndicator.setPadding(padding, padding, padding, padding);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // This must come after addView, because setPresetIndicator casts the indicator's existing
        // layout params.
        setPresetIndicator(PresetIndicators.Right_Bottom);
    }

    /**
     * Every enum value gets the same bottom-right rules, and the argument itself is never read.
     */
    public void setPresetIndicator(PresetIndicators indicator) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        mIndicator.setLayoutParams(params);
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        // Makes the pager read getCount again and rebuild its pages from the changed list.
        mViewPager.getAdapter().notifyDataSetChanged();
        updateIndicator();
    }

    public void removeAllSliders() {
        mSliders.clear();
        mViewPager.getAdapter().notifyDataSetChanged();
        updateIndicator();
    }

    // 一张及以下不显示页码
    private void updateIndicator() {
        if (mSliders.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
            // The current item is zero-based, so the first of three pages reads 1/3.
            mIndicator.setText((mViewPager.getCurrentItem() + 1) + "/" + mSliders.size());
        } else {
            mIndicator.setVisibility(View.GONE);
        }
    }

    private class SliderAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each call builds a fresh view through getView. The pager keeps that view as the
            // page's key object, which isViewFromObject then compares by identity.
            View view = mSliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // 换了一组图片时全部重建
        @Override
        public int getItemPosition(Object object) {
            // Each rebuild calls getView again, which creates a new ImageView and loads the image
            // again.
            return POSITION_NONE;
        }
    }
}

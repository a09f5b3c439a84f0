/*
 * Bottom tab bar that mirrors a ViewPager, with one inflated tab per page, each holding an icon
 * and a title. setViewPager makes this view the pager's page-change listener and builds the tabs.
 * From then on, the pager's callbacks drive tab selection and are also forwarded to the listener
 * set through setOnPageChangeListener. A tab's title comes from the function-module model when it
 * has a module for that position, and from the adapter's page title otherwise. Icons come from the
 * adapter only when it also implements IconPagerAdapter, and switch between normal and selected
 * forms as the selection changes.
 */
package com.evritor.community.views.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.bumptech.glide.Glide;
import com.evritor.community.data.RetFunctionModuleNavigate.FunctionModuleInfo;
import com.evritor.community.models.FunctionModel;

/**
 * 底部标签栏：ViewPager 的每一页一个标签（图标和标题），点标签切换页面
 */
public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    /**
     * Receives every forwarded pager callback, since the pager's own listener slot is held by this
     * view.
     */
    private ViewPager.OnPageChangeListener mListener;
    private IconPagerAdapter mIconAdapter;
    /**
     * Index of the selected tab, kept up to date by selectTab.
     */
    private int mSelectedTabIndex;
    /**
     * Remembered so that tabs rebuilt later get the text color of the current bar style.
     */
    private boolean mNormalBackground = true;

    private final OnClickListener mTabClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each tab's tag is its page index, set when the tabs are built.
            int index = (Integer) view.getTag();
            // onPageSelected comes back from the pager when the page really changes.
            mViewPager.setCurrentItem(index, false);
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Applies the normal bar style before any tabs exist; notifyDataSetChanged colors the tab
        // titles later.
        setBackground(true);
    }

    /**
     * The pager must have its adapter already; its pages become the tabs.
     */
    public void setViewPager(ViewPager view) {
        // Setting the same pager again does nothing, which avoids rebuilding the tabs.
        if (mViewPager == view) {
            return;
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (mViewPager != null) {
            // Detaches from the old pager so that its callbacks no longer move these tabs.
            mViewPager.setOnPageChangeListener((ViewPager.OnPageChangeListener) null);
        }
        mViewPager = view;
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter, after its pages changed.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        // The pager is read here, so setViewPager must have run first.
        PagerAdapter adapter = (PagerAdapter) mViewPager.getAdapter();
        mIconAdapter = adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Inflated with this view as parent but not attached, so the layout params suit this
            // LinearLayout; addView attaches the tab once it is filled.
            View tab = inflater.inflate(R.layout.view_tab_page_indicator, this, false);
            tab.setTag(i);
            tab.setOnClickListener(mTabClickListener);
            // The tab's word is its module's name in the function menu, as HomeActivity reads a
            // position's module.
            FunctionModuleInfo module = FunctionModel.getInstance().getFuncModule(i);
            CharSequence title = module == null ? adapter.getPageTitle(i) : module.getName();
            TextView tvTitle = (TextView) tab.findViewById(R.id.tv_title_tab_page_indicator);
            tvTitle.setText(title);
            // A tab whose title is empty shows only its icon.
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            addView(tab);
        }
        // Clamped so that a current item beyond the new page count selects the last tab. With zero
        // pages the result is -1 and no tab is selected.
        mSelectedTabIndex = Math.min(mViewPager.getCurrentItem(), count - 1);
        selectTab(mSelectedTabIndex);
        // Reapplies the bar style so the new title views take its text color.
        setBackground(mNormalBackground);
        requestLayout();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * true: the usual white bar; false: the dark bar of the pass-code page.
     */
    public void setBackground(boolean normal) {
        mNormalBackground = normal;
        setBackgroundResource(normal ? R.color.color_tab_indicator_background
                : R.color.color_tab_indicator_background_pass_code);
        int textColor = getResources().getColor(normal ? R.color.color_tab_indicator_text
                : R.color.color_tab_indicator_text_pass_code);
        // Every child is taken to be an inflated tab that holds the title view.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i).findViewById(R.id.tv_title_tab_page_indicator)).setTextColor(textColor);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Selection follows the pager, which covers both taps and swipes.
        selectTab(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    private void selectTab(int index) {
        mSelectedTabIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            setTabIcon((ImageView) tab.findViewById(R.id.iv_icon_tab_page_indicator), i, selected);
        }
    }

    /**
     * The server's icon for the state when there is one, the local selector otherwise (and while
     * the server's is loading).
     */
    private void setTabIcon(ImageView ivIcon, int index, boolean selected) {
        if (mIconAdapter == null) {
            return;
        }
        int iconResId = mIconAdapter.getIconResId(index);
        String[] paths = mIconAdapter.getIconPath(index);
        // Both entries are needed: index 1 is the selected icon and index 0 the normal one. A null
        // or shorter array falls back to the local icon.
        String path = paths == null || paths.length < 2 ? null : paths[selected ? 1 : 0];
        if (TextUtils.isEmpty(path)) {
            ivIcon.setImageResource(iconResId);
        } else {
            // The local icon is shown as the placeholder until the server image has loaded.
            Glide.with(getContext()).load(path).placeholder(iconResId).into(ivIcon);
        }
    }
}

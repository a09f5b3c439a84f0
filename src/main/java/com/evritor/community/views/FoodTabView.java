/*
 * Builds three equal-width text tabs in a row in code. A tap first marks that tab selected through
 * setChecked and then reports its index to the listener. A tab is chosen only through its selected
 * state, so how it looks depends on styling that reacts to that state.
 */
package com.evritor.community.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 吃货页的标签: 外卖、订餐、优惠, one chosen at a time; a tap tells the listener which.
 */
public class FoodTabView extends LinearLayout {
    private static final String[] TABS = {"外卖", "订餐", "优惠"};

    private OnTabChoseListener mListener;

    public FoodTabView(Context context) {
        this(context, null);
    }

    public FoodTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(TABS[i]);
            tab.setGravity(Gravity.CENTER);
            // A final copy, so each click listener keeps its own index of 0, 1 or 2.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChecked(position);
                    if (mListener != null) {
                        mListener.OnTabChose(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly, giving each tab a third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The first tab starts selected, and the listener is not called for it.
        setChecked(0);
    }

    public void setOnTabChoseListener(OnTabChoseListener listener) {
        mListener = listener;
    }

    /**
     * This does not notify the listener. A position outside 0..2 leaves every tab unselected.
     */
    public void setChecked(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public interface OnTabChoseListener {
        void OnTabChose(int position);
    }
}

package com.evritor.community.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ascendas.asb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：三行可见，中间一行为选中项，滚动停下后对齐到最近的一项
 */
public class WheelView extends ScrollView {

    // Blank rows above the first and below the last item, so each item can reach the middle row.
    private static final int OFFSET = 1;
    /**
     * With OFFSET 1, three rows show: the selected row and one on each side.
     */
    private static final int DISPLAY_COUNT = OFFSET * 2 + 1;
    // How often the scroll position is checked after a touch, to see whether it has stopped.
    private static final int CHECK_DELAY = 50;

    private LinearLayout mViews;
    private final List<String> mItems = new ArrayList<>();
    private int mItemHeight;
    // Index into mItems (blank rows included) of the row in the middle.
    private int mSelectedIndex = OFFSET;
    private int mLastScrollY;
    private OnWheelViewListener mListener;

    /**
     * Runs CHECK_DELAY ms after the finger lifts and reposts itself while the scroll still moves,
     * as in a fling; it acts once two reads match.
     */
    private final Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            if (mLastScrollY != scrollY) {
                mLastScrollY = scrollY;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            // Stopped: snap to the nearest row and report it.
            int remainder = scrollY % mItemHeight;
            // With 80 px rows: scrollY 250 (remainder 10) selects index 4 and settles at 240;
            // scrollY 290 (remainder 50) selects 5 and settles at 320. Exactly half rounds down.
            int divided = scrollY / mItemHeight;
            if (remainder == 0) {
                mSelectedIndex = divided + OFFSET;
            } else if (remainder > mItemHeight / 2) {
                mSelectedIndex = divided + OFFSET + 1;
                smoothScrollTo(0, scrollY - remainder + mItemHeight);
            } else {
                mSelectedIndex = divided + OFFSET;
                smoothScrollTo(0, scrollY - remainder);
            }
            // Called on every stop, even when the selection did not change.
            onSeletedCallBack();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Rows are 40 dp; at density 2 that is 80 px, and the wheel 240 px tall.
        mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        mViews = new LinearLayout(context);
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews);
    }

    /**
     * items must not be null. An empty list leaves only the two blank rows.
     */
    public void setItems(List<String> items) {
        mItems.clear();
        for (int i = 0; i < OFFSET; i++) {
            mItems.add("");
        }
        mItems.addAll(items);
        for (int i = 0; i < OFFSET; i++) {
            mItems.add("");
        }
        mViews.removeAllViews();
        for (String item : mItems) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setText(item);
            mViews.addView(tv);
        }
        // Selection and scroll are not reset, so an old index may pass the new list's end; the
        // callback then reports nothing.
        refreshItemView(getScrollY());
    }

    /**
     * Moves the wheel to the item at position (0 is the first item), without a callback.
     */
    public void setSeletion(int position) {
        mSelectedIndex = position + OFFSET;
        final int scrollY = position * mItemHeight;
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout; before it the rows have no height and ScrollView
                // would keep the scroll at 0.
                scrollTo(0, scrollY);
            }
        });
        refreshItemView(scrollY);
    }

    /**
     * The position of the item in the middle row (0 is the first item).
     */
    public int getSeletedIndex() {
        return mSelectedIndex - OFFSET;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    /**
     * Always as tall as the visible rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight * DISPLAY_COUNT, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mLastScrollY = getScrollY();
            // Dropped first, so repeated lifts leave a single check pending.
            removeCallbacks(mScrollerTask);
            postDelayed(mScrollerTask, CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The row nearest the middle gets the selected colour.
     */
    private void refreshItemView(int scrollY) {
        // Same rounding as the snap: with 80 px rows, scrollY 120 (remainder 40) still marks row
        // 2.
        int position = scrollY / mItemHeight + OFFSET;
        int remainder = scrollY % mItemHeight;
        if (remainder > mItemHeight / 2) {
            position++;
        }
        for (int i = 0; i < mViews.getChildCount(); i++) {
            TextView tv = (TextView) mViews.getChildAt(i);
            tv.setTextColor(getResources().getColor(i == position
                    ? R.color.color_wheel_item_selected : R.color.color_wheel_item));
        }
    }

    private void onSeletedCallBack() {
        if (mListener != null && mSelectedIndex < mItems.size()) {
            mListener.onSelected(mSelectedIndex - OFFSET, mItems.get(mSelectedIndex));
        }
    }

    public interface OnWheelViewListener {
        /**
         * @param selectedIndex the item's position, 0 for the first
         */
        void onSelected(int selectedIndex, String item);
    }
}

/*
 * Reserves a strip of mDividerHeight pixels under each row of a vertical list and paints it in the
 * divider colour.
 */
package com.evritor.community.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ascendas.asb.R;

/**
 * A 1px line under every row of a vertical list.
 */
public class CustomVerticalItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    /**
     * One pixel, used both for the offset under each row and for the height of the painted line,
     * so the two stay equal.
     */
    private int mDividerHeight = 1;

    public CustomVerticalItemDecoration(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL) {
            // Any other orientation fails at construction.
            throw new IllegalArgumentException("only vertical lists have dividers here");
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.color_item_divider));
    }

    // The support RecyclerView hands the drawing on to the platform's, which passes itself here.
    @Override
    public void onDraw(Canvas c, com.android.internal.widget.RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Draws only for the children currently laid out, so the lines scroll with the rows. Left
        // and right follow the list's padding.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, com.android.internal.widget.RecyclerView parent, RecyclerView.State state) {
        // Every row, the last one included, gets the strip at its bottom.
        outRect.set(0, 0, 0, mDividerHeight);
    }
}

/*
 * Adapts a RecyclerView to the pull-to-refresh base class: the base gets its list from
 * createRefreshableView and asks the two readiness checks whether a pull may start at the top or
 * at the bottom of the list.
 */
package com.evritor.community.views.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 可下拉刷新、上拉加载更多的RecyclerView
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list gets no attributes of this view, so it never takes this view's id.
     */
    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Ready only when the list cannot scroll any further toward its top (direction -1).
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Likewise, ready only when the list cannot scroll any further toward its end (direction
        // 1).
        return !getRefreshableView().canScrollVertically(1);
    }
}

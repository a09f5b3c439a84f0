package com.evritor.community.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The older pull-to-refresh list; a screen hears its pulls through OnListViewRefreshListener.
 */
public class RefreshListView extends ListView {

    /**
     * Nothing in this class calls these methods; the list itself behaves as a plain ListView.
     */
    public interface OnListViewRefreshListener {
        /** 下拉刷新 */
        void onRefreshing();

        /** 加载更多 */
        void onLoading();
    }

    public RefreshListView(Context context) {
        super(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

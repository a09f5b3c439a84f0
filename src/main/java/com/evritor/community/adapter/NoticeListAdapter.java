package com.evritor.community.adapter;

/**
 * What a notice list tells its screen; NoticeRecyclerViewAdapter shows the rows.
 */
public class NoticeListAdapter {

    /**
     * Tells the screen which row was tapped, by its position.
     */
    public interface OnNoticeClickListener {
        void onNoticeClick(int position);
    }
}

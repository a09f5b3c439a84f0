/*
 * Holds the data sent with one event: a date fixed when the event is built, plus a search bean, a
 * position and a refresh flag that can be set afterwards. StationListFragment.onEvent reads only
 * the date.
 */
package com.evritor.community.ework2.station;

import com.evritor.community.sharespace.SearchValJsonBean;

import java.util.Date;

public class StationEvent {

    private final Date mDate;
    private SearchValJsonBean mSearchValJsonBean;
    /**
     * Stays 0 and isRefresh stays false until their setters are called.
     */
    private int mPosition;
    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public StationEvent(Date date) {
        mDate = date;
    }

    public Date getDate() {
        return mDate;
    }

    public SearchValJsonBean getSearchValJsonBean() {
        return mSearchValJsonBean;
    }

    public void setSearchValJsonBean(SearchValJsonBean searchValJsonBean) {
        mSearchValJsonBean = searchValJsonBean;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}

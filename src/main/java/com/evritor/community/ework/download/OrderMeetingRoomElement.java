/*
 * Describes one request for the list of bookable rooms: a fixed endpoint, form parameters and a
 * per-instance action key. Callers fill the date range, capacity and paging fields through setters
 * before generateParams builds the list. parseResponse and clear are empty, so this class parses
 * no response and holds no result.
 */
package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderMeetingRoomElement extends BaseElement {

    private final String TAG = "OrderMeetingRoomElement";

    private String begDate;
    private String endDate;
    private String maxNum;
    private String pageIndex;
    private String pageSize;

    private String mUrl;
    private String mAction;

    public void setBegDate(String begDate) {
        this.begDate = begDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public OrderMeetingRoomElement() {
        // The current time in milliseconds makes the action string differ between elements created
        // at different milliseconds.
        this.mAction = "Action.OrderMeetingRoomElement" + System.currentTimeMillis();
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtils.SERVER_EWORK + "/ework_app/getAppBoardRooms";
        return mUrl;
    }

    @Override
    public List<NameValuePair> generateParams() {
        // Parameters are added in a fixed order with the token first; a field whose setter was
        // never called goes in as a null value. Every value is a string, so the caller formats the
        // capacity and page numbers.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("begDate", begDate));
        params.add(new BasicNameValuePair("endDate", endDate));
        params.add(new BasicNameValuePair("maxNum", maxNum));
        params.add(new BasicNameValuePair("pageIndex", pageIndex));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        // The shared statistic parameters are appended after the request's own ones.
        return params;
    }

    @Override
    public void parseResponse(String response) {

    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {

    }
}

/*
 * Describes one request for a page of houses of a given rank that are free on a given day. The
 * four setters fill the query, and generateParams sends those values to getHouseList together with
 * the cached token, the project id and the shared statistics parameters. getAction returns the tag
 * made once in the constructor.
 */
package com.evritor.community.ework2.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源列表: one page (the first is 1) of the current project's houses of a rank ("3" stations)
 * free on a day (yyyy-MM-dd), the data part a list of StationBean.
 */
public class HouseListElement extends BaseElement {
    private String houseRank;
    private String orderedTime;
    private int pageIndex;
    private int pageSize;

    private String mAction;

    public HouseListElement() {
        // The creation time in milliseconds is appended to the tag, so elements built at different
        // moments carry different actions.
        this.mAction = "Action.HouseListElement" + System.currentTimeMillis();
    }

    public void setHouseRank(String houseRank) {
        this.houseRank = houseRank;
    }

    public void setOrderedTime(String orderedTime) {
        this.orderedTime = orderedTime;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getHouseList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        // houseRank and orderedTime go out as they were set; if a setter was never called, the
        // value is null.
        params.add(new BasicNameValuePair("houseRank", houseRank));
        params.add(new BasicNameValuePair("orderedTime", orderedTime));
        // Both ints default to 0, so an unset page index or size is sent as "0" rather than left
        // out.
        params.add(new BasicNameValuePair("pageIndex", String.valueOf(pageIndex)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        // 添加公共参数
        CacheUtils.addStatParams(params);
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

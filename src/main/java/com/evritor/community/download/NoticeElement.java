/*
 * Fetches one page of a project's notices from /app/getNoticeList. The token comes from
 * setFixedParams and stays. setParams gives the project id and page number, so the same element
 * can page through or switch project. The answer goes into mRet from parseResponse, or list-only
 * from parseListResponse, which also returns it. getRet gives the latest, and clear drops it.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetNotice;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表: one page (10 a page, the first is 1) of the project's notices, newest first.
 */
public class NoticeElement extends BaseElement {

    private String token;
    private String projectId;
    private String pageIndex;

    private RetNotice mRet;

    private String mAction;

    public NoticeElement() {
        // The millisecond suffix keeps this instance's action apart.
        this.mAction = "Action.NoticeElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String token) {
        this.token = token;
    }

    public void setParams(String projectId, String pageIndex) {
        this.projectId = projectId;
        this.pageIndex = pageIndex;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getNoticeList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("projectId", projectId));
        // For the second page pageIndex is "2", and the form then reads token, projectId,
        // pageIndex=2 and the common params, in that order.
        params.add(new BasicNameValuePair("pageIndex", pageIndex));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new Gson().fromJson(response, RetNotice.class);
    }

    /**
     * Reads the data part that ListStringRequest hands over, the page's list.
     */
    public RetNotice parseListResponse(String data) {
        mRet = new RetNotice();
        List<RetNotice.NoticeInfo> list = new Gson().fromJson(data, new TypeToken<List<RetNotice.NoticeInfo>>() {
        }.getType());
        // A null from Gson, as for a JSON null, becomes an empty list.
        mRet.setList(list == null ? new ArrayList<RetNotice.NoticeInfo>() : list);
        return mRet;
    }

    public RetNotice getRet() {
        return mRet;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
        mRet = null;
    }
}

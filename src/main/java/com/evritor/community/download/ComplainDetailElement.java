/*
 * Requests the details of one repair or complaint record by id. The id comes from setParams, and
 * the token is read from CacheUtils when generateParams builds the form. parseResponse ignores the
 * answer, so the element itself stores no details.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修/投诉详情, as ComplainDetailModel JSON.
 */
public class ComplainDetailElement extends BaseElement {
    private String id;


    private String mAction;

    public ComplainDetailElement() {
        this.mAction = "Action.ComplainDetailElement" + System.currentTimeMillis();
    }

    public void setParams(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getComplainDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // The token is read at build time, so the current cached token is sent.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("id", id));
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

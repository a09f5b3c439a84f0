/*
 * Asks /app/getSubscribeDetails for one order by id, with the token from setFixedParams and the
 * shared stat parameters. The two setters are called separately, so one token can serve several
 * ids. Nothing is parsed here, since parseResponse and clear are empty.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约详情: one of the user's orders by its id, read as RetSubscribeDetails.SubscribeInfo.
 */
public class SubscribeDetailsElement extends BaseElement {
    private String token;
    private String id;

    private String mAction;

    public SubscribeDetailsElement() {
        this.mAction = "Action.SubscribeDetailsElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String token) {
        this.token = token;
    }

    public void setParams(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getSubscribeDetails";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // This uses the stored token instead of calling CacheUtils.getToken, and that token stays
        // null if setFixedParams was never called.
        params.add(new BasicNameValuePair("token", token));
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

/*
 * Requests /app/getPassArea with a token the caller passes to setFixedParams, plus the shared stat
 * parameters. parseResponse and clear do nothing, so the element keeps no parsed result of its
 * own.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的通行区域: the user's certifications, as a list of PassAuthenticationModle.
 */
public class PassAreaElement extends BaseElement {

    private String token;

    private String mAction;

    public PassAreaElement() {
        this.mAction = "Action.PassAreaElement" + System.currentTimeMillis();
    }

    /**
     * The token is stored as given rather than read from CacheUtils.getToken at build time, so a
     * token that changes later is not picked up.
     */
    public void setFixedParams(String token) {
        this.token = token;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getPassArea";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", token));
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

/*
 * Asks for the latest verification state of the user, sending only a token and the common
 * parameters. The token is whatever setmToken last stored, not the cached one. parseResponse and
 * clear are empty, so the caller handles the reply.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新认证状态: the state of each identity of the user, as a list of RetLogin.CustIdentity.
 */
public class GetLatestStateElement extends BaseElement {

    private String mToken;

    private String mAction;

    public GetLatestStateElement() {
        this.mAction = "Action.GetLatestStateElement" + System.currentTimeMillis();
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getLatestState";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // If setmToken was never called, the token is sent as null.
        params.add(new BasicNameValuePair("token", mToken));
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

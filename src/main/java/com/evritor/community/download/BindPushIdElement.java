/*
 * Ties this device's push client id to a user. The user id and token come from setFixedParams and
 * the client id from setParams, and both must be set before generateParams builds the form.
 * parseResponse and clear do nothing, so no result is kept.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送绑定: ties the push client id of this device to the user.
 */
public class BindPushIdElement extends BaseElement {

    private String userId;
    private String token;
    private String clientId;

    private String mAction;

    public BindPushIdElement() {
        // The millisecond timestamp keeps this instance's tag apart from tags made at other
        // moments, so cancelling by it targets this request.
        this.mAction = "Action.BindPushIdElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public void setParams(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/bindPushId";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("token", token));
        // clientId goes out as null if setParams was never called.
        params.add(new BasicNameValuePair("clientId", clientId));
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

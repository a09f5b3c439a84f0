/*
 * Sends a user's feedback text to the server and keeps the parsed reply. A caller sets the
 * identity with setFixedParams and the text with setParams before generateParams builds the form
 * fields. parseResponse then stores the reply as a RetBase, which getRet returns until clear drops
 * it.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetBase;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: the user's suggestion; only the answer's code is read.
 */
public class FeedbackElement extends BaseElement {
    private String userId;
    private String userName;
    private String token;
    private String content;

    private RetBase mRet;

    private String mAction;

    public FeedbackElement() {
        // The action string is the class tag plus the current milliseconds, so a clock reading of
        // 42 gives Action.FeedbackElement42; instances made at different milliseconds get
        // different strings.
        this.mAction = "Action.FeedbackElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String userId, String userName, String token) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    public void setParams(String content) {
        this.content = content;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/feedback";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("userName", userName));
        params.add(new BasicNameValuePair("token", token));
        // Nothing here checks the fields, so any field not yet set is sent with a null value.
        params.add(new BasicNameValuePair("content", content));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // Each call replaces the earlier reply; Gson returns null for a null response, so getRet
        // may then give null.
        mRet = new Gson().fromJson(response, RetBase.class);
    }

    public RetBase getRet() {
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

/*
 * Requests the account info. The caller sets the user id and token through setFixedParams before
 * sending, and generateParams posts them with the shared statistics fields. parseResponse turns
 * the whole JSON answer into a RetAccountInfo, which getRet returns until clear drops it.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.data.RetAccountInfo;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号信息: the account, nick name, phone and e-mail, read as RetAccountInfo.AccountInfo.
 */
public class AccountInfoElement extends BaseElement {
    private String userId;
    private String token;

    private RetAccountInfo mRet;

    private String mAction;

    public AccountInfoElement() {
        // Appending the creation time in milliseconds gives instances made at different moments
        // different action tags, the names their queued requests are cancelled by.
        this.mAction = "Action.AccountInfoElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getAccountInfo";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // Both values stay null until setFixedParams runs.
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("token", token));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // Gson returns null for a null or empty response, which leaves getRet null, as after
        // clear.
        mRet = new Gson().fromJson(response, RetAccountInfo.class);
    }

    public RetAccountInfo getRet() {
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

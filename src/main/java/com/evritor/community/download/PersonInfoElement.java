/*
 * Fetches personal info from /app/getPersonInfo. setFixedParams stores the user id and token, and
 * generateParams sends both with the shared stat parameters. parseResponse parses the whole body
 * into mRet, getRet returns it, and clear drops it.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料: the user's name and head photo, read as RetPersonalInfo.PersonalInfo.
 */
public class PersonInfoElement extends BaseElement {

    private String userId;
    private String token;

    private RetPersonalInfo mRet;

    private String mAction;

    public PersonInfoElement() {
        this.mAction = "Action.PersonInfoElement" + System.currentTimeMillis();
    }

    /**
     * Both values are kept as given and reused for every request from this instance; without this
     * call, both pairs carry null values.
     */
    public void setFixedParams(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getPersonInfo";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("token", token));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // Gson yields null for an empty body, so getRet can return null even after a response
        // arrives.
        mRet = new Gson().fromJson(response, RetPersonalInfo.class);
    }

    public RetPersonalInfo getRet() {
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

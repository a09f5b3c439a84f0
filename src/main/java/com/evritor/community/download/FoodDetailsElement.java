/*
 * Fetches the details of one food item by id and keeps the reply as a RetFoodDetails. The token
 * comes from setFixedParams and the id from setParams, and generateParams sends both.
 * parseResponse stores the parsed reply, getRet returns it, and clear sets it back to null.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 美食详情 of one dish (the old food tab), through HttpDownload.
 */
public class FoodDetailsElement extends BaseElement {

    private String token;
    private String id;

    private RetFoodDetails mRet;

    private String mAction;

    public FoodDetailsElement() {
        this.mAction = "Action.FoodDetailsElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String token) {
        this.token = token;
    }

    public void setParams(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getFoodDetails";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("id", id));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // Each call replaces the previous result; Gson gives null for a null response, so getRet
        // may then return null.
        mRet = new Gson().fromJson(response, RetFoodDetails.class);
    }

    public RetFoodDetails getRet() {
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

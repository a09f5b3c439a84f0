/*
 * Fetches the food list of a project and keeps the reply as a RetFoodList. Both the token and the
 * project id come from setFixedParams, and generateParams sends them. parseResponse parses the
 * whole reply, and getRet returns it until clear sets it back to null.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetFoodList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 美食列表 of the project (the old food tab), through HttpDownload.
 */
public class FoodListElement extends BaseElement {

    private String token;
    private String projectId;

    private RetFoodList mRet;

    private String mAction;

    public FoodListElement() {
        this.mAction = "Action.FoodListElement" + System.currentTimeMillis();
    }

    /**
     * This must be called before the request is built; otherwise both fields are sent as null.
     */
    public void setFixedParams(String token, String projectId) {
        this.token = token;
        this.projectId = projectId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getFoodList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("projectId", projectId));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // The whole response body is parsed, not just a data part, so the fields of RetFoodList
        // are read from the top level of the reply.
        mRet = new Gson().fromJson(response, RetFoodList.class);
    }

    public RetFoodList getRet() {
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

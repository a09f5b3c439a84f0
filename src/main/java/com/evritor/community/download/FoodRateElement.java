/*
 * Requests one page of evaluations for a product and keeps them as a RetFoodRate. The token is set
 * by setFixedParams, and the product, page index and page size by setParams; all are strings sent
 * unchanged. A reply can be read two ways: parseResponse parses a full body into RetFoodRate,
 * while parseListResponse wraps a bare array of EvaluationInfo in a new RetFoodRate. Both
 * overwrite mRet, which clear resets.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.data.RetFoodRate;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评价 of a product: one page (the first is 1) of its evaluations, newest first.
 */
public class FoodRateElement extends BaseElement {

    private String token;
    private String productId;
    private String pageIndex;
    private String pageSize;

    private RetFoodRate mRet;

    private String mAction;

    public FoodRateElement() {
        this.mAction = "Action.FoodRateElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String token) {
        this.token = token;
    }

    /**
     * Page values are strings, so the caller formats them; for example, the first page of 20 is
     * pageIndex "1" and pageSize "20".
     */
    public void setParams(String productId, String pageIndex, String pageSize) {
        this.productId = productId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getFoodEvaluationList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("productId", productId));
        params.add(new BasicNameValuePair("pageIndex", pageIndex));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new Gson().fromJson(response, RetFoodRate.class);
    }

    /**
     * Reads the data part that ListStringRequest hands over, the page's list.
     */
    public RetFoodRate parseListResponse(String data) {
        // A fresh object is built on each call, so any earlier result is discarded rather than
        // merged.
        mRet = new RetFoodRate();
        // The items are the EvaluationInfo type from RetFoodDetails; if the data parses to null,
        // the list that is set is null too.
        List<RetFoodDetails.EvaluationInfo> list = new Gson().fromJson(data, new TypeToken<List<RetFoodDetails.EvaluationInfo>>() {
        }.getType());
        mRet.setEvaluationList(list);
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

/*
 * Fetches one page of the user's cars from /app/getMyCarList. setFixedParams gives the user id and
 * token, and setParams the page number and size as strings. Both must be called before sending, or
 * those pairs stay null and are left out. The answer goes into mRet, either whole via
 * parseResponse or list-only via parseResponseData, which returns nothing, so read it with getRet.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.data.RetMyCar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的车辆: one page of the user's cars, pageSize a page, the first is 1.
 */
public class MyCarElement extends BaseElement {
    private String userId;
    private String token;
    private String pageIndex;
    private String pageSize;

    private RetMyCar mRet;

    private String mAction;

    public MyCarElement() {
        // The millisecond suffix keeps this instance's action apart.
        this.mAction = "Action.MyCarElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public void setParams(String pageIndex, String pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getMyCarList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("pageIndex", pageIndex));
        // With pageIndex "2" and pageSize "10" the form holds userId, token, pageIndex=2 and
        // pageSize=10 in that order, then the common params.
        params.add(new BasicNameValuePair("pageSize", pageSize));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new Gson().fromJson(response, RetMyCar.class);
    }

    public RetMyCar getRet() {
        return mRet;
    }

    /**
     * Reads the data part that ListStringRequest hands over, the page's list, into getRet().
     */
    public void parseResponseData(String data) {
        mRet = new RetMyCar();
        List<RetMyCar.CarInfo> list = new Gson().fromJson(data, new TypeToken<List<RetMyCar.CarInfo>>() {
        }.getType());
        // A JSON null yields null from Gson, which is replaced by an empty list.
        mRet.setList(list == null ? new ArrayList<RetMyCar.CarInfo>() : list);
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

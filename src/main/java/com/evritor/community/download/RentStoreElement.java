/*
 * Requests the rental store list from /app/getRentStoreList for the city given to setParams,
 * adding the current token and the shared stat parameters. parseResponse and clear are empty, so
 * no parsed result is kept here.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 租车门店 of a city (the first city with stores when none is given), as RentStoreBean JSON.
 */
public class RentStoreElement extends BaseElement {
    private String city;


    private String mAction;

    public RentStoreElement() {
        this.mAction = "Action.RentStoreElement" + System.currentTimeMillis();
    }

    public void setParams(String city) {
        this.city = city;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getRentStoreList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // city stays null if setParams is never called, and the pair is still added with that null
        // value.
        params.add(new BasicNameValuePair("city", city));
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

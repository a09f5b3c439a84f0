/*
 * Asks whether a parking space is free at a given visit time. setFixedParams stores the token and
 * setParams the time. generateParams sends both with the common parameters, and the reply is left
 * to the caller because parseResponse is empty.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼宾车位: whether a concierge parking space is left at the visit time, the data part as plain
 * text, "1" full and "0" free.
 */
public class GetParkingElement extends BaseElement {

    private String token;
    private String subscribeTime;

    private String mAction;

    public GetParkingElement() {
        this.mAction = "Action.GetParkingElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String token) {
        this.token = token;
    }

    public void setParams(String subscribeTime) {
        // The time is a string sent as given; its format is not checked here.
        this.subscribeTime = subscribeTime;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getParking";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", token));
        // Both values come from fields, so setFixedParams and setParams must run before this or
        // the values are sent as null.
        params.add(new BasicNameValuePair("subscribeTime", subscribeTime));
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

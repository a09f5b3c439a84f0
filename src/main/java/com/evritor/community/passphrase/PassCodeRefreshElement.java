package com.evritor.community.passphrase;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新通行码: tells the server the pass code the app shows now, so the doors accept it.
 */
public class PassCodeRefreshElement extends BaseElement {

    private String passCode;

    private String mAction;

    public PassCodeRefreshElement() {
        // The time is part of the action, so elements made in different milliseconds have
        // different actions.
        this.mAction = "Action.PassCodeRefreshElement" + System.currentTimeMillis();
    }

    public void setParams(String passCode) {
        // Must be set before the request is built. generateParams sends it as it is, null
        // included.
        this.passCode = passCode;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/refreshPassCode";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // Token is read at request time, so a fresh login is picked up by an element built earlier.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("passCode", passCode));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    /**
     * Nothing to read: the server answers this with no data.
     */
    @Override
    public void parseResponse(String response) {
    }

    @Override
    public String getAction() {
        return mAction;
    }

    /**
     * Nothing is reset here. passCode stays until setParams is called again.
     */
    @Override
    public void clear() {
    }
}

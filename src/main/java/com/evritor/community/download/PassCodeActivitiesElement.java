package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 通行码主题活动: answers a PassCodeActivitiesBean for the current project, type 1 when a theme
 * activity is on, 2 when the user's pass code is out of date.
 */
public class PassCodeActivitiesElement extends BaseElement {

    private String mAction;

    public PassCodeActivitiesElement() {
        // Instances built in different milliseconds get different actions.
        this.mAction = "Action.PassCodeActivitiesElement" + System.currentTimeMillis();
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getPassCodeActivities";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // Token is read at request time, so a fresh login is picked up by an element built earlier.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // The project is read from the cache at request time, so a project switch made before
        // sending is picked up.
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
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

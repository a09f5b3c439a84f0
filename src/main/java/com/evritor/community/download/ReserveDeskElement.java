/*
 * Requests shared-space desk cards from /app/getReserveDeskList for the project given to
 * setParams, with the current token and the shared stat parameters. parseResponse and clear are
 * empty, so the element holds no parsed result.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享空间工位卡, as ReserveDeskBean JSON.
 */
public class ReserveDeskElement extends BaseElement {
    private String projectId;


    private String mAction;

    public ReserveDeskElement() {
        this.mAction = "Action.ReserveDeskElement" + System.currentTimeMillis();
    }

    /**
     * The project is passed in by the caller rather than read from CacheUtils.getProjectId, so any
     * project can be requested.
     */
    public void setParams(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getReserveDeskList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", projectId));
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

/*
 * Describes the request for the current project's property information on the workbench, sending
 * only the cached token, the project id and the shared statistics parameters to getHousePMInfo.
 * The caller passes the data part of the answer to parseResponseData, which turns it into a
 * HousePMBean.
 */
package com.evritor.community.ework2.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.ework2.data.HousePMBean;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台物业信息: the current project's service line, PM2.5 value, name and address.
 */
public class HousePMInfoElement extends BaseElement {

    private String mAction;

    public HousePMInfoElement() {
        // The tag carries the creation time in milliseconds, so each element built at a different
        // moment has its own action.
        this.mAction = "Action.HousePMInfoElement" + System.currentTimeMillis();
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getHousePMInfo";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // Both values are read from the cache when the parameters are built, not when the element
        // is made, so a project switch in between is picked up.
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }

    /**
     * Reads the data part that ListStringRequest hands over; null when there is none.
     */
    public HousePMBean parseResponseData(String data) {
        try {
            // Gson returns null for null or empty input, and any parse exception is caught and
            // also mapped to null, so callers must null-check.
            return new Gson().fromJson(data, HousePMBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
    }
}

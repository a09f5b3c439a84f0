/*
 * Requests the whole area list. It uses the token from setFixedParams and the version from
 * setVersion, which must both be set before generateParams runs. parseResponse leaves the answer
 * unread, and the element stores no result.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部区域: every country, province, city, district, project, stage, building and ownership unit,
 * as a list of RetArea.AreaInfo linked by pid.
 */
public class BuildingCertificationElement extends BaseElement {

    private String token;
    private String version;

    private String mAction;

    public BuildingCertificationElement() {
        this.mAction = "Action.BuildingCertificationElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getAllBuilding";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", token));
        // The version is sent exactly as given; if setVersion was not called, it goes as a null
        // value.
        params.add(new BasicNameValuePair("version", version));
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

/*
 * Searches companies by keyword. The token comes from setFixedParams, and the project id and
 * keyword from setParams. generateParams posts all three with the shared statistics fields.
 * parseResponse ignores the answer, and clear has nothing to drop, because no result is stored.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司列表: the companies of a project (all projects when none is given) whose name holds the
 * keyword, a list of RetEnterprise.EnterpriseInfo.
 */
public class EnterpriseElement extends BaseElement {

    private String token;
    private String projectId;
    private String keyword;

    private String mAction;

    public EnterpriseElement() {
        this.mAction = "Action.EnterpriseElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String token) {
        this.token = token;
    }

    public void setParams(String projectId, String keyword) {
        this.projectId = projectId;
        this.keyword = keyword;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getEnterprise";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", token));
        // projectId and keyword are added even when null, so an unset project still appears in the
        // form, just with a null value.
        params.add(new BasicNameValuePair("projectId", projectId));
        params.add(new BasicNameValuePair("keyword", keyword));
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

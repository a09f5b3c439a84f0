/*
 * Builds the form asking for the current project's workbench service line. The token and project
 * id come from CacheUtils each time generateParams runs, and no answer is stored.
 */
package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台服务电话: the workbench's service line of the current project.
 */
public class TablePMServiceElement extends BaseElement {

    private String mAction;

    /**
     * The time suffix makes each element's action distinct, so cancelling by tag reaches only this
     * element's request.
     */
    public TablePMServiceElement() {
        this.mAction = "Action.TablePMServiceElement" + System.currentTimeMillis();
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getTablePMService";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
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

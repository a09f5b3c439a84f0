/*
 * Requests one page of the food companies for a project and classify. The caller fills the token,
 * project, page number, page size and classify through the setters. generateParams then sends them
 * as form fields. parseResponse ignores the reply, so the code that issues the request reads the
 * data itself. getClassify hands back the classify last set, which is the one the request carries.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 美食商家列表: the companies of one classify (FC01 to FC03) in a project, a page at a time; the
 * data part is the array of FoodCompanyModel.
 */
public class FoodCompanyListElement extends BaseElement {
    private String projectId;
    private String mToken;
    /**
     * pageNo and pageSize default to 0 when never set, and are then sent as "0".
     */
    private int pageNo;
    private int pageSize;
    private String classify;

    private String mAction;

    public FoodCompanyListElement() {
        this.mAction = "Action.FoodCompanyListElement" + System.currentTimeMillis();
    }

    public void setprojectId(String projectId) {
        this.projectId = projectId;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getClassify() {
        return classify;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getFoodCompanyList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", mToken));
        params.add(new BasicNameValuePair("projectId", projectId));
        // The ints are turned to text, so pageNo 2 and pageSize 10 send "2" and "10".
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        // classify is a string and is sent as null if setClassify was never called.
        params.add(new BasicNameValuePair("classify", classify));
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

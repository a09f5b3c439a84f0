package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺类别: the shop categories of the current project; the data part is a list of
 * FoodBusinessModel, which the caller reads itself.
 */
public class GetBusByProjectElement extends BaseElement {

    private String mAction;

    public GetBusByProjectElement() {
        this.mAction = "Action.GetBusByProjectElement" + System.currentTimeMillis();
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getBusByProject";
    }

    /**
     * Takes no input of its own; everything sent comes from CacheUtils.
     */
    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // The project is read at request time, so a project change is picked up by the same element.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    /**
     * Nothing is kept; the caller reads the FoodBusinessModel list from the data part.
     */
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

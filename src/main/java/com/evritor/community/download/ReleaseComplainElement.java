/*
 * Posts a new repair request or complaint with its type and text. setRepair picks the endpoint and
 * setParams supplies the type and content. generateParams sends them with the current token and
 * the shared stat parameters, and nothing is parsed here.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布报修或投诉 of a type; the answer is its id.
 */
public class ReleaseComplainElement extends BaseElement {
    /**
     * Stays false until setRepair(true) is called, so an untouched instance posts to
     * /app/releaseComplain.
     */
    private boolean isRepair;
    private String typeId;
    private String content;


    private String mAction;

    public ReleaseComplainElement() {
        this.mAction = "Action.ReleaseComplainElement" + System.currentTimeMillis();
    }

    public void setParams(String typeId, String content) {
        this.typeId = typeId;
        this.content = content;
    }

    public void setRepair(boolean isRepair) {
        this.isRepair = isRepair;
    }

    @Override
    public String getUrl() {
        // Only the path changes with isRepair; both kinds send the same three fields.
        return ConfigUtils.SERVER_EWORK + (isRepair ? "/app/releaseRepair" : "/app/releaseComplain");
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // The token is read from CacheUtils when the params are built.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("typeId", typeId));
        params.add(new BasicNameValuePair("content", content));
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

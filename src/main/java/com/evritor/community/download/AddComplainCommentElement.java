/*
 * Posts a comment on one repair or complaint record. setParams gives the record id and the text,
 * and generateParams adds the token read from CacheUtils at build time plus the shared statistics
 * fields. parseResponse ignores the answer, and the element keeps no result.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论一条报修/投诉.
 */
public class AddComplainCommentElement extends BaseElement {
    private String id;
    private String content;


    private String mAction;

    public AddComplainCommentElement() {
        this.mAction = "Action.AddComplainCommentElement" + System.currentTimeMillis();
    }

    public void setParams(String id, String content) {
        this.id = id;
        this.content = content;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/addComplainComment";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // The token is fetched when the params are built, not stored at setParams, so whatever
        // CacheUtils holds at send time is used.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("id", id));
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

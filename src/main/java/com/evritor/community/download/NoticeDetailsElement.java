/*
 * Requests one notice's details from /app/getNoticeDetails. setFixedParams gives the token and
 * setParams the notice id. parseResponse reads the whole answer into mRet, where getRet finds it
 * until clear drops it.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetNoticeDetails;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告详情 of one notice.
 */
public class NoticeDetailsElement extends BaseElement {

    private String token;
    private String id;

    private RetNoticeDetails mRet;

    private String mAction;

    public NoticeDetailsElement() {
        // The millisecond suffix keeps this instance's action apart from other detail requests'.
        this.mAction = "Action.NoticeDetailsElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String token) {
        this.token = token;
    }

    public void setParams(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getNoticeDetails";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", token));
        // The order is token, then id, then the common params; either one left null is omitted
        // from the form by HttpDownload.post.
        params.add(new BasicNameValuePair("id", id));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // The whole answer is read as one RetNoticeDetails; this class has no data-only reader.
        mRet = new Gson().fromJson(response, RetNoticeDetails.class);
    }

    public RetNoticeDetails getRet() {
        return mRet;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
        mRet = null;
    }
}

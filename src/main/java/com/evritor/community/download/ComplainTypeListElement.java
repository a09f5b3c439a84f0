/*
 * Requests the list of complaint types. The only field it posts is the token set through
 * setmToken, which stays null if that was not called, plus the shared statistics fields. The
 * answer is not parsed here, and the element keeps no result.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉类型: a list of ComplainTypeModel.
 */
public class ComplainTypeListElement extends BaseElement {
    private String mToken;

    private String mAction;

    public ComplainTypeListElement() {
        this.mAction = "Action.ComplainTypeListElement" + System.currentTimeMillis();
    }

    public void setmToken(String token) {
        this.mToken = token;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getComplainTypeList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // This is the stored token, not the CacheUtils one read at build time by some other
        // requests.
        params.add(new BasicNameValuePair("token", mToken));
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

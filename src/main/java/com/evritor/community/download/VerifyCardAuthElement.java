/*
 * Sends a phone and the code received for binding a card so the server can check them. The token
 * is read from CacheUtils when the form is built, and nothing from the answer is kept here.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 校验绑卡验证码.
 */
public class VerifyCardAuthElement extends BaseElement {
    private String phone;
    private String code;


    private String mAction;

    public VerifyCardAuthElement() {
        this.mAction = "Action.VerifyCardAuthElement" + System.currentTimeMillis();
    }

    /**
     * Both values go out as given. Call this before the request is queued, because generateParams
     * reads them only when the form is built.
     */
    public void setParams(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/verifyCardAuth";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("code", code));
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

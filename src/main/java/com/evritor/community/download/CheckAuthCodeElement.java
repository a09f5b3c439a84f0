/*
 * Sends a phone number and an SMS code to be checked. This request posts no token, only tel,
 * authCode and the shared statistics fields. parseResponse reads nothing and no result is kept, so
 * the caller learns the outcome only from how the request itself ends.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 校验短信验证码: the code GetAuthCodeElement had sent to the phone. Once it is checked, the new
 * password (RegisterElement, type 找回密码) goes without it.
 */
public class CheckAuthCodeElement extends BaseElement {

    private String tel;
    private String authCode;

    private String mAction;

    public CheckAuthCodeElement() {
        this.mAction = "Action.CheckAuthCodeElement" + System.currentTimeMillis();
    }

    public void setParams(String tel, String authCode) {
        this.tel = tel;
        this.authCode = authCode;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/checkAuthCode";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // Both values stay null until setParams supplies them.
        params.add(new BasicNameValuePair("tel", tel));
        params.add(new BasicNameValuePair("authCode", authCode));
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

/*
 * Changes the account's phone number. setFixedParams supplies the token and setParams the new
 * number with its SMS code, and generateParams posts all three with the shared statistics fields.
 * The answer is not parsed, and the element keeps no result, so clear has nothing to drop.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 更换手机号: the new phone with the SMS code sent to it.
 */
public class ChangePhoneElement extends BaseElement {
    private String token;
    private String tel;
    private String authCode;

    private String mAction;

    public ChangePhoneElement() {
        // The creation time makes this instance's action tag differ from tags of elements made at
        // other moments.
        this.mAction = "Action.ChangePhoneElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String token) {
        this.token = token;
    }

    public void setParams(String tel, String authCode) {
        this.tel = tel;
        this.authCode = authCode;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/changePhone";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // The token is null unless setFixedParams has run.
        params.add(new BasicNameValuePair("token", token));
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

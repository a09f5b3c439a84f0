/*
 * Asks the server to send an SMS verification code to a phone number, with a type that marks the
 * purpose. setParams gives the number and setType picks the type, and generateParams sends them as
 * tel and type. The reply is parsed into a RetBase, which getRet returns until clear.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetBase;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取短信验证码: the server sends a code to the phone, for registering ("1") or for finding the
 * password again ("2").
 */
public class GetAuthCodeElement extends BaseElement {

    private String phone;
    /**
     * This defaults to "1", so a caller that never calls setType requests the registration code.
     */
    private String type = "1";

    private RetBase mRet;
    private String mAction;

    public GetAuthCodeElement() {
        this.mAction = "Action.GetAuthCodeElement" + System.currentTimeMillis();
    }

    /**
     * @param findPassword true 找回密码, false 注册
     */
    public void setType(boolean findPassword) {
        // true maps to "2" and false to "1"; calling it again overwrites the earlier choice.
        this.type = findPassword ? "2" : "1";
    }

    public void setParams(String phone) {
        this.phone = phone;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getAuthCode";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // The server field is named tel, not phone.
        params.add(new BasicNameValuePair("tel", phone));
        params.add(new BasicNameValuePair("type", type));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new Gson().fromJson(response, RetBase.class);
    }

    public RetBase getRet() {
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

package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册 or 找回密码: registers the phone as a new account, or with setType(true) sets a new password
 * for the existing account. The SMS code, when given, must be the one GetAuthCodeElement had sent.
 */
public class RegisterElement extends BaseElement {

    private boolean isResetPassword;
    private String tel;
    private String authCode;
    private String password;
    private String userType;

    private String mAction;

    public RegisterElement() {
        // Instances built in different milliseconds get different actions.
        this.mAction = "Action.RegisterElement" + System.currentTimeMillis();
    }

    /**
     * @param resetPassword true 找回密码, false 注册
     */
    public void setType(boolean resetPassword) {
        // Read when getUrl() runs, so set it before the request. Left unset, it stays false and
        // the call registers.
        this.isResetPassword = resetPassword;
    }

    /**
     * @param userType 1 个人用户
     */
    public void setParams(String tel, String authCode, String password, String userType) {
        this.tel = tel;
        this.authCode = authCode;
        this.password = password;
        this.userType = userType;
    }

    @Override
    public String getUrl() {
        // Both paths take the same four params; only the path differs.
        return ConfigUtils.SERVER_EWORK + (isResetPassword ? "/app/resetPassword" : "/app/register");
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // No token is sent on either path.
        params.add(new BasicNameValuePair("tel", tel));
        params.add(new BasicNameValuePair("authCode", authCode));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("userType", userType));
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

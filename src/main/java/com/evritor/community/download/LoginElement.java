/*
 * Builds the login form for /app/login from the account and password given by setParams and the
 * cVersion given by setcVersion. parseResponse reads a whole answer as HttpDownload delivers it.
 * parseResponseData wraps only the data part, a RetLogin.LoginInfo, in a fresh RetLogin. getRet
 * returns the latest, and clear drops it.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetLogin;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录
 */
public class LoginElement extends BaseElement {

    private String account;
    private String password;
    private String cVersion;

    private RetLogin mRet;
    private String mAction;

    public LoginElement() {
        // The construction millisecond sets this instance's action apart.
        this.mAction = "Action.LoginElement" + System.currentTimeMillis();
    }

    public void setParams(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public void setcVersion(String cVersion) {
        this.cVersion = cVersion;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/login";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // Unlike most elements here, no token is sent, only account, password and cVersion in that
        // order, followed by the common params.
        params.add(new BasicNameValuePair("account", account));
        params.add(new BasicNameValuePair("password", password));
        // If setcVersion was never called, cVersion is null and HttpDownload.post omits it.
        params.add(new BasicNameValuePair("cVersion", cVersion));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new Gson().fromJson(response, RetLogin.class);
    }

    /**
     * Reads the data part that ListStringRequest hands over.
     */
    public void parseResponseData(String data) {
        mRet = new RetLogin();
        mRet.setInfo(new Gson().fromJson(data, RetLogin.LoginInfo.class));
    }

    public RetLogin getRet() {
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

/*
 * Fetches certification data from /app/getQrInfo, using a token passed in through setFixedParams
 * plus the shared stat parameters. parseResponse maps the whole body onto RetCertificate in mRet,
 * which getRet returns and clear resets to null.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetCertificate;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 通行码资格: the user's certification (RetCertificate), read from the whole answer by HttpDownload.
 */
public class QRInfoElement extends BaseElement {

    private String token;

    private RetCertificate mRet;

    private String mAction;

    public QRInfoElement() {
        this.mAction = "Action.QRInfoElement" + System.currentTimeMillis();
    }

    /**
     * The token is kept as given and never reread from CacheUtils, so it must be set before
     * generateParams runs.
     */
    public void setFixedParams(String token) {
        this.token = token;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getQrInfo";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", token));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new Gson().fromJson(response, RetCertificate.class);
    }

    public RetCertificate getRet() {
        return mRet;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
        // After clear, getRet is null until the next parseResponse.
        mRet = null;
    }
}

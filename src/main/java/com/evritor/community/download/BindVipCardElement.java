/*
 * Binds a membership card to a phone number. setParams supplies both values, and generateParams
 * adds the token read from CacheUtils when the form is built, plus the shared statistics fields.
 * The answer is not parsed, and the element holds no result.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定会员卡 with the phone the code went to.
 */
public class BindVipCardElement extends BaseElement {
    private String phone;
    private String cardId;


    private String mAction;

    public BindVipCardElement() {
        this.mAction = "Action.BindVipCardElement" + System.currentTimeMillis();
    }

    public void setParams(String phone, String cardId) {
        this.phone = phone;
        this.cardId = cardId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/bindVipCard";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // The token is looked up at build time rather than stored earlier, so the current cached
        // token is sent.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("cardId", cardId));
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

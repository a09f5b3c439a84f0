/*
 * Asks for a verification code used to bind or unbind a card. setParams gives the phone, the type
 * and the card id, and generateParams sends them with the cached token. The type text is passed
 * through as given, with no check here. The reply is not parsed, since parseResponse and clear are
 * empty.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑卡/解绑验证码: sends a code to the card's phone; type "bind" binds, any other unbinds.
 */
public class GetBindCardAuthElement extends BaseElement {
    private String phone;
    private String type;
    private String cardId;


    private String mAction;

    public GetBindCardAuthElement() {
        this.mAction = "Action.GetBindCardAuthElement" + System.currentTimeMillis();
    }

    public void setParams(String phone, String type, String cardId) {
        this.phone = phone;
        this.type = type;
        this.cardId = cardId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getBindCardAuth";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // The token is read from CacheUtils when the params are built, while the other three
        // fields come from the last setParams call.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("type", type));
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

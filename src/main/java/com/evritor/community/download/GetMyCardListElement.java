/*
 * Requests the cards the user has bound, sending the cached token and the common parameters. The
 * element stores nothing from the reply, because parseResponse and clear are empty.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡包: the cards the user has bound, as CardTypeThreeBean JSON.
 */
public class GetMyCardListElement extends BaseElement {
    private String mAction;

    public GetMyCardListElement() {
        this.mAction = "Action.GetMyCardListElement" + System.currentTimeMillis();
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getMyCardList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // The token is looked up when the params are built, so a later login is used without
        // making a new element.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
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

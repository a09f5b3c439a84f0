/*
 * Requests the list of bindable cards, sending only the cached token and the common parameters.
 * parseResponse and clear do nothing, so the element keeps no result and the code that issued the
 * request reads the reply.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 可绑定的会员卡: all cards and the popular ones, as CardTypeTwoBean JSON.
 */
public class GetAllCardListElement extends BaseElement {
    private String mAction;

    public GetAllCardListElement() {
        this.mAction = "Action.GetAllCardListElement" + System.currentTimeMillis();
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getAllCardList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // The token is fetched from CacheUtils each time the params are built, not stored in the
        // element.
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

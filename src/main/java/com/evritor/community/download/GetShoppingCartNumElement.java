/*
 * Asks how many items are in a user's shopping cart. The user id stored by setUserId is sent with
 * the cached token and the common parameters. The count comes back in the reply, which this
 * element does not parse.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车数量: how many items the user has in the cart; the data part is the count as text.
 */
public class GetShoppingCartNumElement extends BaseElement {
    private String userId;

    private String mAction;

    public GetShoppingCartNumElement() {
        this.mAction = "Action.GetShoppingCartNumElement" + System.currentTimeMillis();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getShoppingCartNum";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // userId is sent as set, separately from the token; if it was never set it is sent as
        // null.
        params.add(new BasicNameValuePair("userId", userId));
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

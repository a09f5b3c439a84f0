/*
 * One class serves two endpoints, chosen by isAdd. Without setAdd, getUrl points at the cart list
 * and generateParams sends only the token and the shared stat parameters. After setAdd, it points
 * at the add endpoint and also sends the product, spec and count. parseResponse and clear are
 * empty, so no result is kept here.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车: with setAdd, puts count of a product's spec into the user's cart; without, lists the
 * cart's items (an array of ShoppingCartModel).
 */
public class ShoppingCartElement extends BaseElement {
    private boolean isAdd;
    private String goodsId;
    private String specId;
    private int count;

    private String mAction;

    public ShoppingCartElement() {
        this.mAction = "Action.ShoppingCartElement" + System.currentTimeMillis();
    }

    public void setAdd(String goodsId, String specId, int count) {
        // Nothing sets this back to false, so an instance that has been used to add stays in add
        // mode.
        this.isAdd = true;
        this.goodsId = goodsId;
        this.specId = specId;
        this.count = count;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + (isAdd ? "/app/addShoppingCart" : "/app/getShoppingCartList");
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        if (isAdd) {
            params.add(new BasicNameValuePair("goodsId", goodsId));
            // A null spec is sent as an empty string, and a count of 3 is sent as "3".
            params.add(new BasicNameValuePair("specId", specId == null ? "" : specId));
            params.add(new BasicNameValuePair("count", String.valueOf(count)));
        }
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

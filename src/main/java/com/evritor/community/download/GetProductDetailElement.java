/*
 * Fetches the detail of one product by id. setProductId stores the id, and generateParams sends it
 * with the cached token and the common parameters. Nothing is parsed or kept, because
 * parseResponse and clear are empty.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情: a product with its specs and coupons, read as ProductDetailModel.
 */
public class GetProductDetailElement extends BaseElement {
    private String productId;

    private String mAction;

    public GetProductDetailElement() {
        this.mAction = "Action.GetProductDetailElement" + System.currentTimeMillis();
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getProductDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // The token is read when the params are built, so changing the product id and sending
        // again reuses the same element with the current login.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("productId", productId));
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

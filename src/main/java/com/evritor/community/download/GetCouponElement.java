package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券: what is asked depends on the type; "type_coupon_get_detail" is one coupon of the user's
 * by its id, read as ProductCouponPersonalBaseModel.
 */
public class GetCouponElement extends BaseElement {
    private String couponType;
    private String id;

    private String mAction;

    public GetCouponElement(String couponType) {
        this.couponType = couponType;
        this.mAction = "Action.GetCouponElement" + System.currentTimeMillis();
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getCouponDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("id", id));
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

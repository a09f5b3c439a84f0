/*
 * Serves three coupon requests with one element, switching on couponType. getUrl and
 * generateParams test the same two type strings in the same order, so the type picks both the
 * endpoint and its fields. Any other type, null included, falls to the coupon detail request by
 * id. The setters only store values, and the reply is not parsed here.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券: what is asked depends on the type; "type_coupon_get_detail" is one coupon of the user's
 * by its id, read as ProductCouponPersonalBaseModel; "type_coupon_product" the coupons of a
 * product, read as CouponProductModel, one page of them when a page is set; "type_coupon_code"
 * claims the coupon courtesyCardId.
 */
public class GetCouponElement extends BaseElement {
    private String couponType;
    private String id;
    private String productId;
    private String courtesyCardId;
    private String pageIndex;
    private String pageSize;

    private String mAction;

    /**
     * The type given here can be changed later by setCouponType, which takes effect on the next
     * getUrl and generateParams.
     */
    public GetCouponElement(String couponType) {
        this.couponType = couponType;
        this.mAction = "Action.GetCouponElement" + System.currentTimeMillis();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCourtesyCardId(String courtesyCardId) {
        this.courtesyCardId = courtesyCardId;
    }

    /**
     * Page values are kept as text, so 3 becomes "3"; if never set they stay null and are sent as
     * null.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = String.valueOf(pageIndex);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = String.valueOf(pageSize);
    }

    @Override
    public String getUrl() {
        // equals is called on the constant, so a null couponType raises no error and reaches the
        // detail URL.
        if ("type_coupon_product".equals(couponType)) {
            return ConfigUtils.SERVER_EWORK + "/app/getProductCoupon";
        }
        if ("type_coupon_code".equals(couponType)) {
            return ConfigUtils.SERVER_EWORK + "/app/receiveCoupon";
        }
        return ConfigUtils.SERVER_EWORK + "/app/getCouponDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // This branch must stay in step with getUrl: each type that chooses an endpoint there has
        // to send that endpoint's fields here.
        if ("type_coupon_product".equals(couponType)) {
            params.add(new BasicNameValuePair("productId", productId));
            params.add(new BasicNameValuePair("pageIndex", pageIndex));
            params.add(new BasicNameValuePair("pageSize", pageSize));
        } else if ("type_coupon_code".equals(couponType)) {
            params.add(new BasicNameValuePair("courtesyCardId", courtesyCardId));
        } else {
            params.add(new BasicNameValuePair("id", id));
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

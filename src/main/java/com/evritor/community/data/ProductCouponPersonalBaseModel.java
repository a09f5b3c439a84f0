package com.evritor.community.data;

import java.io.Serializable;

/**
 * 我的优惠券: the coupon with the code of the user's own card.
 */
public class ProductCouponPersonalBaseModel implements Serializable {
    /**
     * Serializing this model also serializes the coupon, so CouponBaseModel has to be
     * Serializable.
     */
    private CouponBaseModel courtesyCardBean;
    // 券码
    private String courtesyCardCode;

    public CouponBaseModel getCourtesyCardBean() {
        return courtesyCardBean;
    }

    public String getCourtesyCardCode() {
        return courtesyCardCode;
    }
}

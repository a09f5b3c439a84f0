package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 单品优惠: type1 the coupons the user may still claim, type2 those already claimed.
 */
public class CouponProductModel implements Serializable {
    /**
     * Neither list has a default, so either may be null.
     */
    private List<CouponBaseModel> type1;
    private List<CouponBaseModel> type2;

    public List<CouponBaseModel> getType1() {
        return type1;
    }

    public List<CouponBaseModel> getType2() {
        return type2;
    }
}

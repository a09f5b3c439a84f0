package com.evritor.community.data;

import java.io.Serializable;

/**
 * 优惠券: what a coupon gives and when it may be used.
 */
public class CouponBaseModel implements Serializable {
    private String id;
    private String imgUrl;
    private String title;
    // 抵扣金额, or the discount of a discount coupon
    private String deductibleAmount;
    // 使用条件, e.g. 满100元可用
    private String purchaseAmountString;
    private String effectiveTime;
    private String ineffectiveTime;
    private String describeContent;
    // 1 代金券, 2 折扣券
    private String couponType;
    // 0 可领取, 1 已领取; set by the list that shows it
    private int achievableStatus;
    // 1 is the "no more" row after the last page
    private int dataType;

    /**
     * Leaves dataType at 0, so the coupon is an ordinary row.
     */
    public CouponBaseModel() {
    }

    /**
     * Used to build the marker row. Its other fields stay null.
     */
    public CouponBaseModel(int dataType) {
        this.dataType = dataType;
    }

    public String getId() {
        return id;
    }

    public int getAchievableStatus() {
        return achievableStatus;
    }

    public void setAchievableStatus(int achievableStatus) {
        this.achievableStatus = achievableStatus;
    }

    public int getDataType() {
        return dataType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDeductibleAmount() {
        return deductibleAmount;
    }

    public String getPurchaseAmountString() {
        return purchaseAmountString;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getIneffectiveTime() {
        return ineffectiveTime;
    }

    public String getDescribeContent() {
        return describeContent;
    }

    public boolean isDiscountCoupon() {
        // Uses constant-first equals, so a null couponType gives false instead of throwing.
        return "2".equals(couponType);
    }
}

package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情: the product, its specs (may be empty) and its coupons.
 */
public class ProductDetailModel implements Serializable {
    private ProductModel product;
    /**
     * This may be null as well as empty, so check both before picking a spec.
     */
    private List<ProductSpecificationModel> spec;
    private CouponProductModel coupon;

    public ProductModel getProduct() {
        return product;
    }

    public List<ProductSpecificationModel> getSpec() {
        return spec;
    }

    public CouponProductModel getCoupon() {
        return coupon;
    }
}

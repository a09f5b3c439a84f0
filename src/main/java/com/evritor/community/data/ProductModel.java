/*
 * Carries one product's id, name, business type, price text, unit and pictures, read through
 * getters only. No method here writes a field, so every value except the lowestNum default comes
 * from whatever fills the object.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 商品: businessType "2" shows priceDesc instead of the price; productImage is a comma-separated
 * list (UploadAdapter.splitImage).
 */
public class ProductModel implements Serializable {
    private String id;
    private String productName;
    private String businessType;
    /**
     * Kept as text, like priceDesc; nothing here parses or checks it.
     */
    private String price;
    private String priceDesc;
    private String unit;
    private String productImage;
    /**
     * Starts at 1, so a product whose minimum is never filled in still reports one as the least
     * quantity.
     */
    private int lowestNum = 1;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getUnit() {
        return unit;
    }

    public String getProductImage() {
        return productImage;
    }

    public int getLowestNum() {
        return lowestNum;
    }
}

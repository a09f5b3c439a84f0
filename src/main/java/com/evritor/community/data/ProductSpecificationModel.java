/*
 * Carries one specification of a product with the same price, price text, unit, picture and
 * minimum fields as ProductModel, read through getters only.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 商品规格: its own price, unit, pictures and the lowest number that may be bought.
 */
public class ProductSpecificationModel implements Serializable {
    private String id;
    private String specName;
    private String price;
    private String priceDesc;
    private String unit;
    private String productImage;
    /**
     * Defaults to 1 like ProductModel's field, so an unset minimum still means one item.
     */
    private int lowestNum = 1;

    public String getId() {
        return id;
    }

    public String getSpecName() {
        return specName;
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

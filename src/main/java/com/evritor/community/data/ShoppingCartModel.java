package com.evritor.community.data;

/**
 * 购物车里的一项: the product's name, the chosen spec, its price and the count.
 */
public class ShoppingCartModel {
    /**
     * No setters; price is text and count an int, so parse price before multiplying by count.
     */
    private String productName;
    private String specName;
    private String price;
    private int count;

    public String getProductName() {
        return productName;
    }

    public String getSpecName() {
        return specName;
    }

    public String getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }
}

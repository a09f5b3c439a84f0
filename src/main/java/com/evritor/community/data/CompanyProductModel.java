package com.evritor.community.data;

import java.io.Serializable;

/**
 * 商家的一道菜 as the company list shows it: its id, name and price.
 */
public class CompanyProductModel implements Serializable {
    private String id;
    private String productName;
    /**
     * The price is kept as a string, as received. Nothing here parses it as a number.
     */
    private String price;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }
}

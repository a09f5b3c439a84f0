package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 美食商家: a company of one classify with some of its dishes; dataType 1 is the "no more" row
 * after the last page.
 */
public class FoodCompanyModel implements Serializable {
    private String companyName;
    private String address;
    /**
     * May be null, as no default list is set.
     */
    private List<CompanyProductModel> products;
    private int dataType;

    /**
     * Leaves dataType at 0, which makes an ordinary company row.
     */
    public FoodCompanyModel() {
    }

    /**
     * Pass 1 for the marker row; its name, address and products stay null.
     */
    public FoodCompanyModel(int dataType) {
        this.dataType = dataType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public List<CompanyProductModel> getProducts() {
        return products;
    }

    public int getDataType() {
        return dataType;
    }
}

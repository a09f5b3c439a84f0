package com.evritor.community.data;

import java.io.Serializable;

/**
 * 行业: one industry a company can belong to, with its icon.
 */
public class CompanyIndustryBean implements Serializable {

    /**
     * Both fields are read-only here; no setter assigns them.
     */
    private String iconUrl;
    private String val;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getVal() {
        return val;
    }
}

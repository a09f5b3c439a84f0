package com.evritor.community.data;

import java.io.Serializable;

/**
 * 店铺类别 of a project, one tab of the food page.
 */
public class FoodBusinessModel implements Serializable {
    private String id;
    private String busName;
    private String busCode;

    /**
     * Only busName has a getter; id and busCode have no accessor here.
     */
    public String getBusName() {
        return busName;
    }
}

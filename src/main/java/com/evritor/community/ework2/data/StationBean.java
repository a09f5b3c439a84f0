package com.evritor.community.ework2.data;

import java.io.Serializable;

/**
 * 工位: one bookable station of a day with its pictures, places left and price; dataType 0 is a
 * station, 1 the list's footer. Serializable as it goes to the details in "key_station_detail".
 */
public class StationBean implements Serializable {
    private int dataType;
    private String id;
    private String houseName;
    private String houseImages;
    // 剩余工位数
    private int remainNum;
    private String address;
    private String openTime;
    // 提供的服务, e.g. 免费WiFi、打印
    private String provide;
    /**
     * The list shows priceUnit, not this number.
     */
    private float price;
    // e.g. ¥50.00/天
    private String priceUnit;

    /**
     * A bean made this way has data type 0, a station.
     */
    public StationBean() {
    }

    /**
     * new StationBean(1) makes the footer row. Its other fields stay null or 0.
     */
    public StationBean(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseImages() {
        return houseImages;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public String getAddress() {
        return address;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getProvide() {
        return provide;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }
}

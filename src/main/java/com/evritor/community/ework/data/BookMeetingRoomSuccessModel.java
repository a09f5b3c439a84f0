package com.evritor.community.ework.data;

/**
 * 预订成功: the amount to pay (0 when nothing is owed), the order's id, the payment's id and the
 * text to show on success.
 */
public class BookMeetingRoomSuccessModel {
    /**
     * Stays 0 when the answer has no actualPrice, the same as nothing owed. Read as float, so
     * fractional amounts are approximate.
     */
    private float actualPrice;
    private String subscribeId;
    private String actualId;
    /**
     * There are no setters; the fields are filled from the answer by Gson.
     */
    private String successMsg;

    public float getActualPrice() {
        return actualPrice;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public String getActualId() {
        return actualId;
    }

    public String getSuccessMsg() {
        return successMsg;
    }
}

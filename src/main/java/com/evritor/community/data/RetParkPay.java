package com.evritor.community.data;

/**
 * 停车缴费下单: the pay id and order of the fee, the price to pay and whether it is free ("2").
 */
public class RetParkPay extends RetBase {

    private String payId;
    private String orderId;
    // 实付金额
    private String actualPrice;
    // "2" 免费, the server settles the order itself
    private String isFree;

    public String getPayId() {
        return payId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Kept as text; parse before any arithmetic.
     */
    public String getActualPrice() {
        return actualPrice;
    }

    /**
     * A string that may be null; test with "2".equals(getIsFree()).
     */
    public String getIsFree() {
        return isFree;
    }
}

package com.evritor.community.data;

/**
 * 新建邀请: the invitation's id; with the concierge service also its order (payId) and the fee.
 */
public class RetNewInvitation extends RetBase {

    private String id;
    /**
     * payId and price may be null, so test payId before starting a payment. price is text.
     */
    private String payId;
    private String price;

    public String getId() {
        return id;
    }

    public String getPayId() {
        return payId;
    }

    public String getPrice() {
        return price;
    }
}

/*
 * Carries the answer to a parking payment as a RetBase reply, with its ParkPayResult held in field
 * info. A result pairs the code in payResult with a failure text, a refund text, the order state
 * and a service phone number, all strings.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 停车缴费结果: no info while the server has no answer of the payment yet.
 */
public class RetParkPayResult extends RetBase {

    private ParkPayResult info;

    public ParkPayResult getInfo() {
        return info;
    }

    public void setInfo(ParkPayResult info) {
        this.info = info;
    }

    public static class ParkPayResult implements Serializable {
        // "000" 缴费成功, other codes failed
        private String payResult;
        /**
         * Text for a failed code; refundTips beside it is the refund text, and both are plain
         * strings read as given.
         */
        private String failTips;
        private String refundTips;
        // 订单状态
        private String subscribeStatusStr;
        // 客服电话
        private String customerTel;

        public String getPayResult() {
            return payResult;
        }

        public String getFailTips() {
            return failTips;
        }

        public String getRefundTips() {
            return refundTips;
        }

        public String getSubscribeStatusStr() {
            return subscribeStatusStr;
        }

        public String getCustomerTel() {
            return customerTel;
        }
    }
}

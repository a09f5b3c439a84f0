/*
 * Carries the user's current parking record as a RetBase reply, with the record in field info.
 * ParkRecordInfo groups the car park's id, name and address, the plate, the entry and exit times,
 * the fee text, and the receivable and discount amounts.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 停车记录: the user's car now in the car park, or no info when there is none.
 */
public class RetParkRecord extends RetBase {

    private ParkRecordInfo info;

    public ParkRecordInfo getInfo() {
        return info;
    }

    public void setInfo(ParkRecordInfo info) {
        this.info = info;
    }

    public static class ParkRecordInfo implements Serializable {
        /**
         * Id of the car park itself, separate from orderID, which is the car park's order number.
         */
        private String parkingId;
        // 车牌号
        private String plate;
        // 应缴费用(元)
        private String fee;
        // 停车场的订单号
        private String orderID;
        /**
         * Address and name are separate strings, so a screen can show either one alone.
         */
        private String parkingAddress;
        private String parkingName;
        // 入场、出场时间
        private String startDate;
        /**
         * The end time is a string like startDate; nothing here turns either one into a date or a
         * duration.
         */
        private String endDate;
        // 收费说明
        private String parkingDesc;
        // 应收、优惠金额
        private String receivableMoney;
        /**
         * fee, receivableMoney and discountMoney are three separate strings, and this class works
         * out no sum or difference of them.
         */
        private String discountMoney;

        public String getParkingId() {
            return parkingId;
        }

        public String getPlate() {
            return plate;
        }

        public String getFee() {
            return fee;
        }

        public String getOrderID() {
            return orderID;
        }

        public String getParkingAddress() {
            return parkingAddress;
        }

        public String getParkingName() {
            return parkingName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getParkingDesc() {
            return parkingDesc;
        }

        public String getReceivableMoney() {
            return receivableMoney;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }
    }
}

/*
 * Describes one of the user's orders through SubscribeInfo: its id, what was booked, the booking
 * time, the price, the status and the contact, each a string read by a getter.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 预约详情: one of the user's orders.
 */
public class RetSubscribeDetails extends RetBase {

    public static class SubscribeInfo implements Serializable {
        private String id;
        // 预约的项目, e.g. the meeting room
        private String orderName;
        private String orderTime;
        private String price;
        /**
         * status is free text here, and this class checks it against no set of values.
         */
        private String status;
        // 联系人(电话)
        private String contact;

        public String getId() {
            return id;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }

        public String getContact() {
            return contact;
        }
    }
}

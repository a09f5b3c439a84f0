/*
 * Describes one stored invitation through SubDetailsInfo, read through getters only. It holds the
 * guest and phone, a description, the visit time and address, the car plate, the welcome text, the
 * order id and a price, all as strings.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 预约（邀请）详情, as a stored invitation is opened read-only.
 */
public class RetSubDetails extends RetBase {

    public static class SubDetailsInfo implements Serializable {
        /**
         * id is the invitation's own id; actualId further down is the order id, a separate value.
         */
        private String id;
        private String guest;
        private String contactPhone;
        private String description;
        private String subscribeTime;
        private String addr;
        // 车牌号
        private String park;
        // 电子大屏幕欢迎语
        private String remark;
        // 订单ID
        private String actualId;
        /**
         * price is a string, kept as given with no number parsed from it.
         */
        private String price;

        public String getId() {
            return id;
        }

        public String getGuest() {
            return guest;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getDescription() {
            return description;
        }

        public String getSubscribeTime() {
            return subscribeTime;
        }

        public String getAddr() {
            return addr;
        }

        public String getPark() {
            return park;
        }

        public String getRemark() {
            return remark;
        }

        public String getActualId() {
            return actualId;
        }

        public String getPrice() {
            return price;
        }
    }
}

/*
 * Wraps one visitor pass in the RetBase envelope: its project, validity, QR content and number,
 * expiry, host company, address, time, description and the guest's phone. Every field is a string
 * read through a getter, and getInfo returns null when no payload was filled in.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 访客通行证详情.
 */
public class RetInvitationDetails extends RetBase {

    private InvitationDetailsInfo data;

    public InvitationDetailsInfo getInfo() {
        return data;
    }

    /**
     * Serializable, so the pass details can be written out as one object, unlike the enclosing
     * envelope.
     */
    public static class InvitationDetailsInfo implements Serializable {
        private String id;
        /**
         * Kept alongside id, so a pass names the project it belongs to without looking it up.
         */
        private String projectId;
        // "0" 已过期, 其它为有效
        private String status;
        // 二维码内容
        private String qrCode;
        // 通行码数字
        private String qrNum;
        // 有效期至
        private String period;
        private String imgUrl;
        private String enterpriseName;
        private String addr;
        /**
         * A plain string; nothing here parses, orders or checks it, nor the period above.
         */
        private String subTime;
        private String description;
        /**
         * No setter exists, so all of these values change only with a new InvitationDetailsInfo.
         */
        private String guestPhone;

        public String getId() {
            return id;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getStatus() {
            return status;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getQrNum() {
            return qrNum;
        }

        public String getPeriod() {
            return period;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getAddr() {
            return addr;
        }

        public String getSubTime() {
            return subTime;
        }

        public String getDescription() {
            return description;
        }

        public String getGuestPhone() {
            return guestPhone;
        }
    }
}

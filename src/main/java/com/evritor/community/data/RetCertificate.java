package com.evritor.community.data;

import java.io.Serializable;

/**
 * The user's certification: qrType 1 未认证 2 审核中 3 已认证 4 驳回, objectType the identity
 * (UIT001 业主, UIT002 员工, UIT003 外部人士) and the reason of a rejection.
 */
public class RetCertificate extends RetBase {

    private CertificateInfo data;

    /**
     * This is null unless data was set, so check the code and null before reading it.
     */
    public CertificateInfo getCertificateInfo() {
        return data;
    }

    public static class CertificateInfo implements Serializable {
        /**
         * qrType is text, so test it with equals on "1" to "4" rather than as a number.
         */
        private String qrType;
        private String objectType;
        private String auditDesc;

        public String getQrType() {
            return qrType;
        }

        public String getObjectType() {
            return objectType;
        }

        public String getAuditDesc() {
            return auditDesc;
        }
    }
}

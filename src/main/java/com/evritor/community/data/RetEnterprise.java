/*
 * Declares the company record EnterpriseInfo under the RetBase envelope. The envelope holds no
 * field of it, so an EnterpriseInfo is filled and read on its own.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 企业: a company in the park.
 */
public class RetEnterprise extends RetBase {

    /**
     * Has setters for both fields, so code can build or edit a company entry directly.
     */
    public static class EnterpriseInfo implements Serializable {
        private String id;
        private String enterpriseName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }
    }
}

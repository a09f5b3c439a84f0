package com.evritor.community.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证身份: the identities a user may certify as, code UIT001 业主, UIT002 员工, UIT003 其他-公司,
 * UIT004 其他-个人, with the label to show.
 */
public class RetIdentity extends RetBase {

    /**
     * The list starts empty, but setList(null) puts null back, so after a set the result may be
     * null.
     */
    private List<IdentityInfo> data = new ArrayList<>();

    public List<IdentityInfo> getList() {
        return data;
    }

    public void setList(List<IdentityInfo> list) {
        this.data = list;
    }

    public static class IdentityInfo {
        private String code;
        private String val;

        public String getCode() {
            return code;
        }

        public String getVal() {
            return val;
        }
    }
}

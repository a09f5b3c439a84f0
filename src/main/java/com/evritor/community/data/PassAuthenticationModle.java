package com.evritor.community.data;

import java.io.Serializable;

/**
 * 通行区域: one certification of the user. identity UIT001 业主, UIT002 员工, UIT003 外部人士(商务),
 * UIT004 外部人士(个人); cid/cname the unit, company or comma-joined area ids it covers; status
 * 1 已认证 2 审核中 4 驳回; validDate the last day it opens doors; cusReview what was sent.
 */
public class PassAuthenticationModle implements Serializable {

    private String id;
    private String identity;
    private String cid;
    private String cname;
    private String status;
    private String validDate;
    /**
     * cusReview is part of this object's serialized form, so RenewalIdentificationModel has to
     * stay Serializable as well.
     */
    private RenewalIdentificationModel cusReview;

    public String getIdentity() {
        return identity;
    }

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public String getStatus() {
        return status;
    }

    public String getValidDate() {
        return validDate;
    }

    public RenewalIdentificationModel getCusReview() {
        return cusReview;
    }
}

package com.evritor.community.data;

import java.io.Serializable;

/**
 * What a certification sent, filled in again on a renewal. image holds the uploaded pictures
 * (work card, then id card), imageId their ids.
 */
public class RenewalIdentificationModel implements Serializable {

    /**
     * This must stay Serializable, because it travels inside PassAuthenticationModle.
     */
    private String custName;
    private String custPhone;
    private String job;
    private String email;
    private String credentialsVal;
    private String auditDesc;
    /**
     * Keep the ids in imageId in the same order as the pictures here, with the work card first and
     * then the id card.
     */
    private String image;
    private String imageId;
    private String docCode;
    private String objectId;

    public String getCustName() {
        return custName;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public String getJob() {
        return job;
    }

    public String getEmail() {
        return email;
    }

    public String getCredentialsVal() {
        return credentialsVal;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    public String getImage() {
        return image;
    }

    public String getImageId() {
        return imageId;
    }

    public String getDocCode() {
        return docCode;
    }

    public String getObjectId() {
        return objectId;
    }
}

package com.evritor.community.data;

/**
 * The server's envelope: code "000" is success, "10000" an unknown or expired token, other codes
 * are the request's own; describe is the server's text for the code.
 */
public class RetBase {

    private String code;
    private String describe;

    /**
     * Test success with "000".equals(getCode()), so a missing code counts as failure and does not
     * throw.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}

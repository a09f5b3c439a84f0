package com.evritor.community.data;

import java.io.Serializable;

/**
 * A message of the pass-code push: act "connect" (with the private value and number the codes
 * are made from), "updateQrVal" or "openDoor" (code "000" opened, describe the text to show).
 */
public class PassCodePushModel implements Serializable {

    /**
     * Every field here starts null. Compare act with the literal first, such as
     * "connect".equals(act), so a message without an act does not throw.
     */
    private String act;
    private String code;
    private String describe;
    private String privateVal;
    private String privateNum;

    public String getAct() {
        return act;
    }

    public String getCode() {
        return code;
    }

    public String getDescribe() {
        return describe;
    }

    public String getPrivateVal() {
        return privateVal;
    }

    public String getPrivateNum() {
        return privateNum;
    }
}

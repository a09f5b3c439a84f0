package com.evritor.community.data;

import java.io.Serializable;

/**
 * 账户信息: handed back by the account screens.
 */
public class RetAccountInfo extends RetBase {

    public static class AccountInfo implements Serializable {
    }
}

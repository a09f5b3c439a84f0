/*
 * Wraps the account details in the RetBase envelope. The payload field is named data but read
 * through getAccountInfo, which returns null when no payload was filled in.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 账户信息: handed back by the account screens.
 */
public class RetAccountInfo extends RetBase {

    private AccountInfo data;

    public AccountInfo getAccountInfo() {
        return data;
    }

    /**
     * Implements Serializable, so an AccountInfo can be written out on its own; the enclosing
     * RetAccountInfo and RetBase do not.
     */
    public static class AccountInfo implements Serializable {
        // 登录账号
        private String account;
        private String nickName;
        private String tel;
        // 个人邮箱
        private String email;

        public String getAccount() {
            return account;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTel() {
            return tel;
        }

        public String getEmail() {
            return email;
        }
    }
}

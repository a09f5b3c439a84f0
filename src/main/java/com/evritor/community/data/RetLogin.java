package com.evritor.community.data;

import java.io.Serializable;

/**
 * The answer to a log-in: the user's token, id, certification status and names.
 */
public class RetLogin extends RetBase {

    private LoginInfo data;

    public LoginInfo getInfo() {
        return data;
    }

    public void setInfo(LoginInfo info) {
        this.data = info;
    }

    public static class LoginInfo implements Serializable {
        private String token;
        private String userId;
        // 0 未认证 1 已认证 2 审核中
        private String status;
        private String showPass;
        private String userName;
        private String nickName;
        private String tel;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShowPass() {
            return showPass;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTel() {
            return tel;
        }
    }
}

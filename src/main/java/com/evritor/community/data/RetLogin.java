/*
 * Holds the log-in answer inside the RetBase envelope. LoginInfo is the payload with the token,
 * user id, status, names and the projects the user may choose; ProjectInfo is one such project,
 * and CustIdentity is the state of one identity. LoginInfo and ProjectInfo have setters for some
 * fields, so those values can be changed on the held object after it arrives.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to a log-in: the user's token, id, certification status and names.
 */
public class RetLogin extends RetBase {

    private LoginInfo data;

    public LoginInfo getInfo() {
        return data;
    }

    /**
     * Replaces the payload; passing null makes getInfo return null.
     */
    public void setInfo(LoginInfo info) {
        this.data = info;
    }

    public static class LoginInfo implements Serializable {
        /**
         * There is no setter for the token or the user id, so these change only with a new
         * LoginInfo.
         */
        private String token;
        private String userId;
        // 0 未认证 1 已认证 2 审核中
        private String status;
        /**
         * Read only through getShowPass; nothing here checks its values.
         */
        private String showPass;
        private String userName;
        private String nickName;
        private String tel;
        // 公司邮箱
        private String cEmail;
        // 认证驳回的原因
        private String auditDesc;
        // 个人资料里的姓名
        private String individualName;
        // 可选的项目
        private List<ProjectInfo> project;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Accepts any string; nothing here checks it against the 0, 1, 2 codes.
         */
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

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        /**
         * Getter for the cEmail field; no method here sets it.
         */
        public String getCEmail() {
            return cEmail;
        }

        public String getAuditDesc() {
            return auditDesc;
        }

        public String getIndividualName() {
            return individualName;
        }

        public void setIndividualName(String individualName) {
            this.individualName = individualName;
        }

        public List<ProjectInfo> getProject() {
            return project;
        }

        /**
         * Stores the given list itself, null included, so later changes to that list show through
         * getProject.
         */
        public void setProject(List<ProjectInfo> project) {
            this.project = project;
        }
    }

    /**
     * 项目: one park the user may switch to.
     */
    public static class ProjectInfo implements Serializable {
        private String id;
        private String projectCode;
        private String projectName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * projectCode has a setter but no getter, so it is read here only by toString.
         */
        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        /**
         * Prints id, code and name, so two ProjectInfo objects print alike when these match.
         * equals is not overridden, so they still compare by identity.
         */
        @Override
        public String toString() {
            return "ProjectInfo{id=" + id + ", projectCode=" + projectCode + ", projectName=" + projectName + "}";
        }
    }

    /**
     * The state of one identity of the user (UIT001 业主, UIT002 员工, UIT003 外部人士):
     * 0 未认证 1 已认证 2 审核中 4 驳回.
     */
    public static class CustIdentity implements Serializable {
        /**
         * No field in LoginInfo holds a CustIdentity, and there are no setters or constructors, so
         * its three fields are filled only by whatever builds it.
         */
        private String identity;
        private String status;
        private String auditDesc;

        public String getIdentity() {
            return identity;
        }

        public String getStatus() {
            return status;
        }

        public String getAuditDesc() {
            return auditDesc;
        }
    }
}

package com.evritor.community.data;

import java.io.Serializable;

/**
 * 区域: the places of the area tree as the server lists them.
 */
public class RetArea extends RetBase {

    /**
     * The class is static and Serializable, so one place can be serialized apart from the RetArea
     * envelope, which is not.
     */
    public static class AreaInfo implements Serializable {
        // OBT001 国家 OBT002 省 OBT003 市 OBT004 区 OBT005 项目 OBT006 分期 OBT007 建造物 OBT008 业权单位
        private String type;
        private String id;
        private String pid;
        private String buildName;
        private String buildCode;
        // 层级, set by the app from the type
        private int level;
        // 拼音 and its initials, set by the app for sorting
        private String pingyinName;
        private String ipingyinName;

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getBuildCode() {
            return buildCode;
        }

        public void setBuildCode(String buildCode) {
            this.buildCode = buildCode;
        }

        /**
         * This stays 0 until setLevel runs, so read it only after the app has assigned levels from
         * the type.
         */
        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Both pinyin names stay null until they are set, so a sort on them must allow null.
         */
        public String getPingyinName() {
            return pingyinName;
        }

        public void setPingyinName(String pingyinName) {
            this.pingyinName = pingyinName;
        }

        public String getIpingyinName() {
            return ipingyinName;
        }

        public void setIpingyinName(String ipingyinName) {
            this.ipingyinName = ipingyinName;
        }
    }
}

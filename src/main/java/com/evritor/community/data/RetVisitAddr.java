/*
 * Lists the units the user may invite visitors to as a RetBase reply, with the entries in field
 * list behind getList and setList.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 常用到访地址: the units the user may invite visitors to.
 */
public class RetVisitAddr extends RetBase {

    private List<VisitAddrInfo> list;

    public List<VisitAddrInfo> getList() {
        return list;
    }

    public void setList(List<VisitAddrInfo> list) {
        this.list = list;
    }

    /**
     * Each address carries the unit's id and name plus the ids of its building and project, all
     * strings.
     */
    public static class VisitAddrInfo implements Serializable {
        private String unitId;
        private String unitName;
        private String buildId;
        private String projectId;

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getBuildId() {
            return buildId;
        }

        public String getProjectId() {
            return projectId;
        }
    }
}

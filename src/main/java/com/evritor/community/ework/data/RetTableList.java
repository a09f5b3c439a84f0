/*
 * Holds one page of tables as Gson reads them from the server, each with raw text fields. A footer
 * row can share the same list, told apart by its dataType.
 */
package com.evritor.community.ework.data;

import com.evritor.community.data.RetBase;

import java.util.List;

/**
 * 办公桌列表: one page of the tables to rent, with their pictures, seats, area and fees.
 */
public class RetTableList extends RetBase {

    private List<TableInfo> list;

    public List<TableInfo> getList() {
        return list;
    }

    /**
     * TableListElement.parseListResponse sets this to a list that is never null, even for empty
     * data.
     */
    public void setList(List<TableInfo> list) {
        this.list = list;
    }

    public static class TableInfo {
        // 0 a table, 1 the footer
        private int dataType;
        private String officeImages;
        private String officeType;
        private String officeSeat;
        private String feeMonthUnit;
        private String feeDayUnit;
        private String officeArea;

        /**
         * Gson uses this constructor when reading a page; dataType then stays 0 unless the JSON
         * carries it.
         */
        public TableInfo() {
        }

        /**
         * Builds a row with only the type set, such as the footer (1); its other fields stay null.
         */
        public TableInfo(int dataType) {
            this.dataType = dataType;
        }

        public int getDataType() {
            return dataType;
        }

        public String getOfficeImages() {
            return officeImages;
        }

        public String getOfficeType() {
            return officeType;
        }

        public String getOfficeSeat() {
            return officeSeat;
        }

        public String getFeeMonthUnit() {
            return feeMonthUnit;
        }

        public String getFeeDayUnit() {
            return feeDayUnit;
        }

        public String getOfficeArea() {
            return officeArea;
        }
    }
}

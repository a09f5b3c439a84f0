/*
 * Holds one page of notices as a RetBase reply, with the list kept in field data behind getList
 * and setList. Each NoticeInfo is either a notice row or, with dataType 1, the closing "no more"
 * row.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the project's notices, newest first.
 */
public class RetNotice extends RetBase {

    private List<NoticeInfo> data;

    public List<NoticeInfo> getList() {
        return data;
    }

    public void setList(List<NoticeInfo> list) {
        this.data = list;
    }

    public static class NoticeInfo implements Serializable {
        // 0 公告, 1 the "no more" row after the last page
        private int dataType;
        private String id;
        private String title;
        private String createTime;

        /**
         * Leaves dataType at 0, the notice type, and every other field null.
         */
        public NoticeInfo() {
        }

        /**
         * Builds a row that carries only its type, such as 1 for the "no more" row; id, title and
         * time stay null.
         */
        public NoticeInfo(int dataType) {
            this.dataType = dataType;
        }

        public int getDataType() {
            return dataType;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

/*
 * Holds one page of messages in the RetBase envelope. MessageInfo doubles as a list row, and its
 * dataType tells a message apart from the no-more row at the end.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's messages, newest first.
 */
public class RetMessage extends RetBase {

    private List<MessageInfo> data;

    public List<MessageInfo> getList() {
        return data;
    }

    /**
     * Stores the list as given, null included.
     */
    public void setList(List<MessageInfo> list) {
        this.data = list;
    }

    public static class MessageInfo implements Serializable {
        // 0 消息, 1 the "no more" row after the last page
        private int dataType;
        private String id;
        private String title;
        private String content;
        private String createTime;

        /**
         * Leaves dataType at 0, the message kind, for objects filled field by field.
         */
        public MessageInfo() {
        }

        /**
         * Builds a row with only its kind set, such as MessageInfo(1) for the end row; its id,
         * title, content and time stay null.
         */
        public MessageInfo(int dataType) {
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

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

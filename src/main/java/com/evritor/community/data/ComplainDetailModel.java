/*
 * A read-only shape of one complaint or repair with its comments. It has no setters, so its values
 * come from parsing. comments may be null, which ComplainDetailActivity checks before copying.
 */
package com.evritor.community.data;

import java.util.List;

/**
 * 报修/投诉详情 with its comments, oldest first.
 */
public class ComplainDetailModel {
    private String id;
    private String typeName;
    private String content;
    // 状态, e.g. 待处理
    private String status;
    private String createTime;
    private List<Comment> comments;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the model's own list, which may be null, not a copy.
     */
    public List<Comment> getComments() {
        return comments;
    }

    /**
     * One comment's author, text and time, which the detail list shows unchanged.
     */
    public static class Comment {
        private String userName;
        private String content;
        private String createTime;

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

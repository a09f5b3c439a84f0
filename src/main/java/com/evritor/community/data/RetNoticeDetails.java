/*
 * Wraps one notice's details as a RetBase reply, and getNoticeInfo returns field data.
 * NoticeDetailsInfo keeps every value as a string, including the image address and the importance,
 * and offers getters only.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 公告详情.
 */
public class RetNoticeDetails extends RetBase {

    private NoticeDetailsInfo data;

    public NoticeDetailsInfo getNoticeInfo() {
        return data;
    }

    public static class NoticeDetailsInfo implements Serializable {
        private String id;
        private String announcementName;
        private String title;
        /**
         * createTime is kept as a string; nothing here parses it into a date.
         */
        private String createTime;
        private String publisher;
        // 图片地址
        private String images;
        /**
         * text is the notice body, kept apart from the title and the image address.
         */
        private String text;
        // 重要程度
        private String importantDegree;

        public String getAnnouncementName() {
            return announcementName;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getImages() {
            return images;
        }

        public String getText() {
            return text;
        }

        public String getImportantDegree() {
            return importantDegree;
        }
    }
}

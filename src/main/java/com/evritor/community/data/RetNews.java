/*
 * Holds one page of news items as a RetBase reply. Each item carries an id, a title and a creation
 * time as strings, and the list sits in field data, which getList and setList read and write.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a news module's news, newest first.
 */
public class RetNews extends RetBase {

    private List<NewsInfo> data;

    public List<NewsInfo> getList() {
        return data;
    }

    public void setList(List<NewsInfo> list) {
        this.data = list;
    }

    public static class NewsInfo implements Serializable {
        private String id;
        private String title;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

/*
 * Holds one push message's type, title and content as a serializable value; only the type can be
 * read out, and print logs all three fields under the PUSH tag.
 */
package com.evritor.community.push;

import com.evritor.community.utils.LogUtils;

import java.io.Serializable;

/**
 * The content of a push message.
 */
public class ParserPushData {

    public static class PushInfo implements Serializable {
        // 推送类型, see PushUtils
        private String type;
        private String title;
        private String content;

        public String getType() {
            return type;
        }

        public void print() {
            LogUtils.i("PUSH", "type:" + type + ",title:" + title + ",content:" + content);
        }
    }
}

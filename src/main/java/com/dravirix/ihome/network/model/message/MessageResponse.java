/*
 * Unlike most answers here, data is a list itself, one DataBean per message, rather than an object
 * that wraps a list. Each message has a title, content, creation time, link and picture.
 */
package com.dravirix.ihome.network.model.message;

import com.dravirix.ihome.network.model.base.Response;

import java.util.List;

/**
 * Answer to the message request: one page of messages.
 */
public class MessageResponse extends Response {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private long createTime;
        /**
         * href stays null after parsing when the answer leaves it out.
         */
        private String href;
        /** Picture of the message, read by the older message tabs' adapter. */
        private String image;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getHref() {
            return href;
        }

        public String getImage() {
            return image;
        }
    }
}

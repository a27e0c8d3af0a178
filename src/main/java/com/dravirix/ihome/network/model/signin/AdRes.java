/*
 * Server reply for an ad: an envelope with error_code and error_message around a DataBean that
 * holds a countdown, a file path, a link and a jumpable value stored as an int. Both classes only
 * store the values passed to their setters.
 */
package com.dravirix.ihome.network.model.signin;

import java.io.Serializable;

/**
 * Implements Serializable, and so does DataBean, because serializing this object also serializes
 * the referenced data instance.
 */
public class AdRes implements Serializable {

    private DataBean data;
    private int error_code;
    private String error_message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public static class DataBean implements Serializable{

        /**
         * An int that was never set reads as 0, the same as an explicit 0.
         */
        private int countdown;
        private String filePath;
        private String href;
        private int jumpable;

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public int getJumpable() {
            return jumpable;
        }

        public void setJumpable(int jumpable) {
            this.jumpable = jumpable;
        }
    }
}

/*
 * Response whose data is a list of publication records. Each record holds ids, a spot number, a
 * time range, a weekday string, a state and a mode, but only the spot id, lot id and spot number
 * have getters.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model.entity;

import java.io.Serializable;
import java.util.List;

public class PublishQueryTimeRes implements Serializable {
    private int error_code;
    private String error_message;
    private List<DataBean> data;

    public int getErrorCode() {
        return error_code;
    }

    /**
     * May be null when no data was populated, which callers must treat apart from an empty list
     * before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One publication record. publishId, startTime, endTime, dayOfWeek, state and mode are stored
     * but cannot be read from outside, because they have no getters.
     */
    public static class DataBean implements Serializable {
        private int publishId;
        private int parklotId;
        private int parklocId;
        private String parklocNumber;
        private long startTime;
        private long endTime;
        private String dayOfWeek;
        private int state;
        private int mode;

        public int getParklocId() {
            return parklocId;
        }

        public int getParklotId() {
            return parklotId;
        }

        public String getParklocNumber() {
            return parklocNumber;
        }
    }
}

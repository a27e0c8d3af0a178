/*
 * Request scoped by user only, with a time range, mode, weekday string and timestamp. Unlike
 * PublishManagerReq, it carries no lot or spot ids.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model.entity;

import java.io.Serializable;

public class PublishNumReq implements Serializable {
    private int user_id;
    private long start_time;
    private long end_time;
    private int mode;
    private String day_of_week;
    private String timestamp;

    public PublishNumReq(int user_id, long start_time, long end_time, int mode, String day_of_week, String timestamp) {
        this.user_id = user_id;
        this.start_time = start_time;
        this.end_time = end_time;
        this.mode = mode;
        this.day_of_week = day_of_week;
        this.timestamp = timestamp;
    }
}

/*
 * Request body for publishing a space. Every field is private and set only by the constructor, and
 * there are no accessors, so nothing in this class reads the values back.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model.entity;

import java.io.Serializable;

/**
 * An owner's request to publish one space for a time window.
 */
public class PublishParkingReq implements Serializable {
    private int parkloc_id;
    private int user_id;
    private int parklot_id;
    /**
     * start_time and end_time are longs, so an epoch value in milliseconds fits without overflow.
     */
    private long start_time;
    private long end_time;
    private int mode;
    private String day_of_week;
    private String timestamp;

    public PublishParkingReq(int parkloc_id, int user_id, int parklot_id, long start_time, long end_time,
                             int mode, String day_of_week, String timestamp) {
        this.parkloc_id = parkloc_id;
        this.user_id = user_id;
        this.parklot_id = parklot_id;
        this.start_time = start_time;
        this.end_time = end_time;
        this.mode = mode;
        this.day_of_week = day_of_week;
        this.timestamp = timestamp;
    }
}

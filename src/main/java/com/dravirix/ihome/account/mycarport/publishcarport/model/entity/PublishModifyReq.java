/*
 * Request that changes existing publications identified by the publishIds string. It carries a new
 * time range, mode, parking lot, weekday string and timestamp, all fixed at construction.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model.entity;

import java.io.Serializable;

public class PublishModifyReq implements Serializable {
    private String publishIds;
    private long start_time;
    private long end_time;
    private int mode;
    private int parklot_id;
    private String day_of_week;
    private String timestamp;

    /**
     * Here mode precedes parklot_id, the reverse of PublishManagerReq. Both are ints, so swapping
     * them compiles silently.
     */
    public PublishModifyReq(String publishIds, long start_time, long end_time, int mode, int parklot_id, String day_of_week,
                            String timestamp) {
        this.publishIds = publishIds;
        this.start_time = start_time;
        this.end_time = end_time;
        this.mode = mode;
        this.parklot_id = parklot_id;
        this.day_of_week = day_of_week;
        this.timestamp = timestamp;
    }
}

/*
 * Request body holding selected spot ids, user, parking lot, a start and end time, a mode, a
 * weekday string and a timestamp. All of them are set once in the constructor, and the class has
 * no getters or setters.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model.entity;

import java.io.Serializable;

public class PublishManagerReq implements Serializable {
    private String parklocIds;
    private int user_id;
    private int parklot_id;
    private long start_time;
    private long end_time;
    private int mode;
    private String day_of_week;
    private String timestamp;

    /**
     * Argument order matters: parklot_id comes before mode here, while PublishModifyReq takes mode
     * first. Both are ints, so a swapped call still compiles.
     */
    public PublishManagerReq(String parklocIds, int user_id, int parklot_id, long start_time, long end_time,
                             int mode, String day_of_week, String timestamp) {
        this.parklocIds = parklocIds;
        this.user_id = user_id;
        this.parklot_id = parklot_id;
        this.start_time = start_time;
        this.end_time = end_time;
        this.mode = mode;
        this.day_of_week = day_of_week;
        this.timestamp = timestamp;
    }
}

/*
 * Carries everything a reservation request sends: user, lot and plate ids, a share start and end,
 * a booking start and end, and a String timestamp. All eight values come from one constructor,
 * each has a getter and setter, and no method checks or links them.
 */
package com.dravirix.ihome.network.model.immediatereserve;

public class ReserveRequest {
    /**
     * user_id : 1
     * parklot_id : 1
     * plate_id : 1
     * share_startTime : 10342000
     * share_endTime : 1034200
     * start_time : 10331
     * end_time : 10332
     * timestamp : 1234
     */

    private int user_id;
    private int parklot_id;
    private int plate_id;
    /**
     * The share_ fields switch to camelCase after the prefix while start_time and end_time use
     * underscores, so the two pairs follow different key styles; renaming either changes the field
     * name.
     */
    private long share_startTime;
    private long share_endTime;
    private long start_time;
    private long end_time;
    private String timestamp;

    /**
     * Four adjacent long parameters (share_startTime, share_endTime, start_time, end_time) mean
     * any swap among them compiles, and the three leading ints carry the same risk; call sites
     * must keep this exact order.
     */
    public ReserveRequest(int user_id, int parklot_id, int plate_id, long share_startTime, long share_endTime, long start_time, long end_time, String timestamp) {
        this.user_id = user_id;
        this.parklot_id = parklot_id;
        this.plate_id = plate_id;
        this.share_startTime = share_startTime;
        this.share_endTime = share_endTime;
        this.start_time = start_time;
        this.end_time = end_time;
        this.timestamp = timestamp;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getParklot_id() {
        return parklot_id;
    }

    public int getPlate_id() {
        return plate_id;
    }

    public long getShare_endTime() {
        return share_endTime;
    }

    public long getShare_startTime() {
        return share_startTime;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setParklot_id(int parklot_id) {
        this.parklot_id = parklot_id;
    }

    public void setPlate_id(int plate_id) {
        this.plate_id = plate_id;
    }

    public void setShare_endTime(long share_endTime) {
        this.share_endTime = share_endTime;
    }

    public void setShare_startTime(long share_startTime) {
        this.share_startTime = share_startTime;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}

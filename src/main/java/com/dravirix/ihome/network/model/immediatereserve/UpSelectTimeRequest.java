/*
 * Sends a chosen time window for a parking lot: user id, lot id, long start and end values and a
 * String timestamp, all set through the constructor with matching setters.
 */
package com.dravirix.ihome.network.model.immediatereserve;

public class UpSelectTimeRequest {
    /**
     * mobileUserId : 1
     * parklotId : 1
     * startTime : 11
     * endTime : 12
     * timestamp : 1234
     */

    private int mobileUserId;
    /**
     * These fields use camelCase (mobileUserId, parklotId) unlike the user_id and parklot_id in
     * the other reserve requests, so each request class keeps its own key spelling.
     */
    private int parklotId;
    private long startTime;
    private long endTime;
    private String timestamp;

    /**
     * startTime and endTime are adjacent long parameters with no order check, so a swapped call
     * still compiles.
     */
    public UpSelectTimeRequest(int mobileUserId, int parklotId, long startTime, long endTime, String timestamp) {
        this.mobileUserId = mobileUserId;
        this.parklotId = parklotId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timestamp = timestamp;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getMobileUserId() {
        return mobileUserId;
    }

    public int getParklotId() {
        return parklotId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMobileUserId(int mobileUserId) {
        this.mobileUserId = mobileUserId;
    }

    public void setParklotId(int parklotId) {
        this.parklotId = parklotId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}

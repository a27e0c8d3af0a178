/*
 * Carries a user id and a timestamp for an area application request; unlike the String timestamps
 * in the query and reserve requests, this timestamp is a long.
 */
package com.dravirix.ihome.network.model.carport;

public class ApplyAreaReq {


    /**
     * user_id : 1
     * timestamp : 123
     */

    private int user_id;
    private long timestamp;

    public ApplyAreaReq(int user_id, long timestamp) {
        this.user_id = user_id;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}

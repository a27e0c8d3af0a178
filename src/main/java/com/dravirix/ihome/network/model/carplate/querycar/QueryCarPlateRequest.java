/*
 * Holds the three values a car-plate query sends: a user id, a timestamp kept as a String, and a
 * page number.
 */
package com.dravirix.ihome.network.model.carplate.querycar;

public class QueryCarPlateRequest {

    /**
     * user_id : 2
     * timestamp : 1234
     * page_num : 1
     */

    private int user_id;
    private String timestamp;
    /**
     * page_num is set only through the constructor; no getter or setter exists for it.
     */
    private int page_num;

    public QueryCarPlateRequest(int user_id, String timestamp, int page_num) {
        this.user_id = user_id;
        this.timestamp = timestamp;
        this.page_num = page_num;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}

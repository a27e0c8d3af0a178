/*
 * Carries the user id, parking-lot id and String timestamp for an immediate-reserve request; the
 * doc comment's sample keys match the field names one to one.
 */
package com.dravirix.ihome.network.model.immediatereserve;

public class ImmediateReserveRequest {

    /**
     * user_id : 1
     * parklot_id : 1
     * timestamp : 12334
     */

    private int user_id;
    private int parklot_id;
    private String timestamp;

    /**
     * user_id and parklot_id are both int, so passing them in swapped order compiles without
     * error.
     */
    public ImmediateReserveRequest(int user_id, int parklot_id, String timestamp) {
        this.user_id = user_id;
        this.parklot_id = parklot_id;
        this.timestamp = timestamp;
    }

    public int getParklot_id() {
        return parklot_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setParklot_id(int parklot_id) {
        this.parklot_id = parklot_id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}

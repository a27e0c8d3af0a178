/*
 * Request pairing a user id with a parking-lot id and a timestamp, all set by the constructor;
 * afterwards only the two ids can be changed.
 */
package com.dravirix.ihome.network.model.park.seacher;

public class SetCommonAddressRequest {

    public SetCommonAddressRequest(int user_id, int parklot_id, String timestamp) {
        this.user_id = user_id;
        this.parklot_id = parklot_id;
        this.timestamp = timestamp;
    }

    private int user_id;
    private int parklot_id;
    /**
     * Written only by the constructor; no accessor exposes it.
     */
    private String timestamp;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getParklot_id() {
        return parklot_id;
    }

    public void setParklot_id(int parklot_id) {
        this.parklot_id = parklot_id;
    }
}

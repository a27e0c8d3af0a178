/*
 * Holds a user id and a timestamp set by the constructor; no methods read them back.
 */
package com.dravirix.ihome.network.model.park.seacher;

public class UsualAdressRequest {

    public UsualAdressRequest(int user_id, String timestamp) {
        this.user_id = user_id;
        this.timestamp = timestamp;
    }

    private int user_id;
    private String timestamp;

}

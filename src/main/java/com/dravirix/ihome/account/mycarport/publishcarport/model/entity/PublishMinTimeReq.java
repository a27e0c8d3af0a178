/*
 * Request carrying a user id, an optional parking-lot id and a timestamp.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model.entity;

import java.io.Serializable;

public class PublishMinTimeReq implements Serializable {
    private int user_id;
    private int parklot_id;
    private String timestamp;

    public PublishMinTimeReq(int user_id, int parklot_id, String timestamp) {
        this.user_id = user_id;
        this.parklot_id = parklot_id;
        this.timestamp = timestamp;
    }

    /**
     * This constructor never assigns parklot_id, so that field keeps the int default of 0.
     */
    public PublishMinTimeReq(int user_id, String timestamp) {
        this.user_id = user_id;
        this.timestamp = timestamp;
    }
}

/*
 * Unlike the invoice requests, timestamp is a String here; the field names are the keys sent.
 */
package com.dravirix.ihome.network.model.lock;

/**
 * Request body for the locks and access gates of a user.
 */
public class UserLockRequest {

    private int user_id;
    private String timestamp;

    public UserLockRequest(int user_id, String timestamp) {
        this.user_id = user_id;
        this.timestamp = timestamp;
    }
}

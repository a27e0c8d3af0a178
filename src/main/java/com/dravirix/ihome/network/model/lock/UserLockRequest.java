package com.dravirix.ihome.network.model.lock;

/**
 * Request for the signed-in user's locks (E7).
 */
public class UserLockRequest {
    private int user_id;
    private String timestamp;

    public UserLockRequest(int user_id, String timestamp) {
        this.user_id = user_id;
        this.timestamp = timestamp;
    }
}

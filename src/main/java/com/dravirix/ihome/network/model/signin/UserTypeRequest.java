/*
 * user_id is a long here but an int in the other requests; the field names are the keys sent.
 */
package com.dravirix.ihome.network.model.signin;

/**
 * Request body for the user's type and personal-centre data.
 */
public class UserTypeRequest {

    private long user_id;
    private String timestamp;

    public UserTypeRequest(long user_id, String timestamp) {
        this.user_id = user_id;
        this.timestamp = timestamp;
    }
}

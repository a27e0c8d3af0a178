package com.dravirix.ihome.network.model.lock;

/**
 * Answer to a lock command (E8): the envelope only.
 */
public class LockControlResponse {
    private int error_code;
    private String error_message;

    public int getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }
}

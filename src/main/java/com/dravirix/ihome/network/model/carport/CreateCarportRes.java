package com.dravirix.ihome.network.model.carport;

/**
 * Answer to a new-space application (E30): the envelope only.
 */
public class CreateCarportRes {
    private int error_code;
    private String error_message;

    public int getError_code() {
        return error_code;
    }
}

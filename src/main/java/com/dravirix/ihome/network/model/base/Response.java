/*
 * Holds the error fields of both answer forms side by side, with getters only; subclasses add
 * their data next to them.
 */
package com.dravirix.ihome.network.model.base;

/**
 * The answer's envelope alone, for calls whose data the app doesn't read.
 */
public class Response {

    private int error_code;
    private String error_message;
    /** The older answer form: errcode 1 is success. */
    private int errcode;

    public int getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public int getErrcode() {
        return errcode;
    }
}

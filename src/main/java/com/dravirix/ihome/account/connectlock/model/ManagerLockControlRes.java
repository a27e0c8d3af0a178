/*
 * Lock-control response that exposes only its error code and error message; nothing in the class
 * sets them.
 */
package com.dravirix.ihome.account.connectlock.model;

import java.io.Serializable;

public class ManagerLockControlRes implements Serializable {

    private int error_code;
    private String error_message;

    public int getErrorCode() {
        return error_code;
    }

    public String getErrorMessage() {
        return error_message;
    }
}

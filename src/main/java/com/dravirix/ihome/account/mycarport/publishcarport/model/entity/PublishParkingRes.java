/*
 * Response wrapper exposing only the error code. Its data list is typed as Object and has no
 * accessor, so results cannot be read from outside.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model.entity;

import java.io.Serializable;
import java.util.List;

public class PublishParkingRes implements Serializable {
    private int error_code;
    private String error_message;
    private DataBean data;

    public int getErrorCode() {
        return error_code;
    }

    public static class DataBean implements Serializable {
        private List<Object> results;
    }
}

/*
 * Holds a delete reply; only the numeric error code is readable, while the message and the empty
 * data object have no getters.
 */
package com.dravirix.ihome.account.mycarport.carportlist.model.entity;

import java.io.Serializable;

public class DeletePublishRes implements Serializable {

    private int error_code;

    private String error_message;
    private DataBean data;

    public int getErrorCode() {
        return error_code;
    }

    public static class DataBean implements Serializable {
    }
}

/*
 * Response wrapper from which callers can read nothing but error_code, because DataBean declares
 * no fields and data has no accessor.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model.entity;

import java.io.Serializable;

public class PublishManagerRes implements Serializable {
    private int error_code;
    private String error_message;
    private DataBean data;

    public int getErrorCode() {
        return error_code;
    }

    public static class DataBean implements Serializable {
    }
}

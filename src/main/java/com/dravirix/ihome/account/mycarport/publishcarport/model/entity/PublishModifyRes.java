/*
 * Response to a modify call. data carries three int counts: repetNumber, tobeAlterNmuber and
 * successNumber.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model.entity;

import java.io.Serializable;

public class PublishModifyRes implements Serializable {
    private int error_code;
    private String error_message;
    private DataBean data;

    public int getErrorCode() {
        return error_code;
    }

    /**
     * May be null because the field has no initializer; guard it before reading the counts.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Each count is a primitive int, so any count left unassigned reads as 0 rather than null.
     */
    public static class DataBean implements Serializable {
        private int repetNumber;
        private int tobeAlterNmuber;
        private int successNumber;

        public int getRepetNumber() {
            return repetNumber;
        }

        public int getTobeAlterNmuber() {
            return tobeAlterNmuber;
        }

        public int getSuccessNumber() {
            return successNumber;
        }
    }
}

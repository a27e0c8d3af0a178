/*
 * Response whose data wraps one int, minSharePeriod; callers read getErrorCode and then
 * getData().getMinSharePeriod().
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model.entity;

import java.io.Serializable;

public class PublishMinTimeRes implements Serializable {
    private int error_code;
    private String error_message;
    private DataBean data;

    public int getErrorCode() {
        return error_code;
    }

    /**
     * data has no initializer, so this returns null whenever it was never populated; check for
     * null before calling getMinSharePeriod.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int minSharePeriod;

        public int getMinSharePeriod() {
            return minSharePeriod;
        }
    }
}

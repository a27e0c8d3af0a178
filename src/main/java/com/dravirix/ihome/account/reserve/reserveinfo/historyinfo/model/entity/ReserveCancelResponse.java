/*
 * Response body of a cancel request; it exposes only the error code and a numeric data value, and
 * error_message has no getter.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.model.entity;

import java.io.Serializable;

/**
 * @Description: 取消预约返回
 */

public class ReserveCancelResponse implements Serializable {

    private int error_code;
    private String error_message;
    private double data;

    public int getErrorCode() {
        return error_code;
    }

    public double getData() {
        return data;
    }
}

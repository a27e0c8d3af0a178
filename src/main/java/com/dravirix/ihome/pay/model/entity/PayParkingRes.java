/*
 * Server reply to a parking payment. It reuses PayReserveRes.DataBean, so both payment flows read
 * the same payment parameters.
 */
package com.dravirix.ihome.pay.model.entity;

import java.io.Serializable;

public class PayParkingRes implements Serializable {

    private PayReserveRes.DataBean data;
    private int error_code;
    private String error_message;

    public PayReserveRes.DataBean getData() {
        return data;
    }

    public int getErrorCode() {
        return error_code;
    }
}

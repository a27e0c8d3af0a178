/*
 * Serializable reply to an unbind request; WithdrawActivity reads only its error code and treats
 * 2000 as success.
 */
package com.dravirix.ihome.account.wallet.withdrawcash.model.entity;

import java.io.Serializable;

public class CancelBankCardRes implements Serializable {

    private int error_code;
    private String error_message;
    private Object data;

    public int getErrorCode() {
        return error_code;
    }
}

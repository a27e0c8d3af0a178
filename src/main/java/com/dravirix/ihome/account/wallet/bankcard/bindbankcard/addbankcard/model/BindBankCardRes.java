/*
 * Response of the bind-card call. Only error_code can be read, and AddBankCardActivity treats 2000
 * as success; DataBean has no fields.
 */
package com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model;

import java.io.Serializable;

/**
 * 绑定银行卡接口返回实体
 *
 */

public class BindBankCardRes implements Serializable{
    private DataBean data;
    private int error_code;
    private String error_message;

    public int getErrorCode() {
        return error_code;
    }

    public static class DataBean implements Serializable{

    }
}

/*
 * Serializable reply holding one page of withdrawal records. WithdrawRecordActivity checks the
 * error code for 2000 and appends the data list to its own records. WithdrawRecordAdapter then
 * turns each DataBean into one row.
 */
package com.dravirix.ihome.account.wallet.withdrawcash.model.entity;

import java.io.Serializable;
import java.util.List;

public class WithdrawRecordRes implements Serializable{

    private int error_code;
    private String error_message;
    private List<DataBean> data;

    public int getErrorCode() {
        return error_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One withdrawal record. The adapter matches state against 1600, 1601 and 1602, and passes
     * withdrawTime to new Date, so it is read as milliseconds since the epoch. bankNumber needs at
     * least four characters for the adapter's tail cut.
     */
    public static class DataBean implements Serializable {

        private int withdrawId;
        private long withdrawTime;
        private int state;
        private double balance;
        private String bankNumber;
        private String bankName;
        private String message;

        public int getState() {
            return state;
        }

        public double getBalance() {
            return balance;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNumber() {
            return bankNumber;
        }

        public long getWithdrawTime() {
            return withdrawTime;
        }

        public String getMessage() {
            return message;
        }
    }
}

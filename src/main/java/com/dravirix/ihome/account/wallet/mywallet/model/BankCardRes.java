/*
 * Reply body of the bank card lookup: an error code, a message and a nested card record. Only
 * getters are declared, so the values come from whatever fills the fields.
 */
package com.dravirix.ihome.account.wallet.mywallet.model;

import java.io.Serializable;

public class BankCardRes implements Serializable
{
    /**
     * WalletActivity treats 2000 as success.
     */
    private int error_code;
    private String error_message;
    private DataBean data;

    public int getErrorCode()
    {
        return error_code;
    }

    public DataBean getData()
    {
        return data;
    }

    public static class DataBean implements Serializable
    {
        /**
         * WalletActivity reads 0 as no card bound and then sends the user to add one.
         */
        private int bankcardId;
        /**
         * Shown on the wallet screen with two decimals.
         */
        private double withdrawAmount;
        private String bankName;
        private String bankNumber;

        public int getBankcardId()
        {
            return bankcardId;
        }

        public double getWithdrawAmount()
        {
            return withdrawAmount;
        }

        public String getBankName()
        {
            return bankName;
        }

        public String getBankNumber()
        {
            return bankNumber;
        }
    }
}

/*
 * Serializable request body for unbinding a bank card. It holds the user id, the card id and a
 * timestamp string, which WithdrawActivity fills from System.currentTimeMillis().
 */
package com.dravirix.ihome.account.wallet.withdrawcash.model.entity;

import java.io.Serializable;

public class CancelBankCardReq implements Serializable {

    private int user_id;

    private int bankcard_id;

    private String timestamp;

    public CancelBankCardReq(int user_id, int bankcard_id, String timestamp) {
        this.user_id = user_id;
        this.bankcard_id = bankcard_id;
        this.timestamp = timestamp;
    }
}

/*
 * Carries the values the presenter passes to the bind-card call; the presenter sets timestamp to
 * the current time in milliseconds, turned into a decimal string.
 */
package com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model;

import java.io.Serializable;

public class BindBankCardReq implements Serializable {
    private int user_id;
    private String bank_number;
    private String reserved_phone;
    private String bank;
    private String type;
    private String timestamp;

    public BindBankCardReq(int userId, String bankNumber, String reservedPhone, String bank, String type, String timestamp) {
        this.user_id = userId;
        this.bank_number = bankNumber;
        this.reserved_phone = reservedPhone;
        this.bank = bank;
        this.type = type;
        this.timestamp = timestamp;
    }
}

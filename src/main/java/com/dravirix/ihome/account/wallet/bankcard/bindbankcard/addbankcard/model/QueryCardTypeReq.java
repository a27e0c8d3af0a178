/*
 * Request for the card-type lookup: the typed card number and the current time in milliseconds,
 * kept as a long rather than a string.
 */
package com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model;

import java.io.Serializable;

/**
 * 查询银行卡类型接口
 *
 */

public class QueryCardTypeReq implements Serializable{
    private String bank_number;
    private long timestamp;

    public QueryCardTypeReq(String bankNumber, long timestamp) {
        this.bank_number = bankNumber;
        this.timestamp = timestamp;
    }
}

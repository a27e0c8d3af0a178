/*
 * Serializable request for one page of a user's withdrawal records, identified by user id, page
 * number and a timestamp string.
 */
package com.dravirix.ihome.account.wallet.withdrawcash.model.entity;

import java.io.Serializable;

public class WithdrawRecordReq implements Serializable {

    private int user_id;

    private int page_num;

    private String timestamp;

    public WithdrawRecordReq(int user_id, int page_num, String timestamp) {
        this.user_id = user_id;
        this.page_num = page_num;
        this.timestamp = timestamp;
    }
}

/*
 * Only user_id and timestamp are sent, under these field names; the body has no amount field.
 */
package com.dravirix.ihome.network.model.pay.withdraw;

/**
 * Request body for withdrawing the whole withdrawable amount to the bound card.
 */
public class WithdrawRequest {

    private int user_id;
    private String timestamp;

    public WithdrawRequest(int user_id, String timestamp) {
        this.user_id = user_id;
        this.timestamp = timestamp;
    }
}

/*
 * Request for a user's most recent invoice details, pairing the user id with the epoch
 * milliseconds at which the presenter built it.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.entity;

import java.io.Serializable;

public class LastInvoiceHistoryReq implements Serializable {

    private int user_id;
    private long timestamp;

    public LastInvoiceHistoryReq(int user_id, long timestamp) {
        this.user_id = user_id;
        this.timestamp = timestamp;
    }
}

/*
 * Request body for one invoice-list page, fixed at construction with no setters: the user id, the
 * page number and a millisecond timestamp.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.model.entity;

import java.io.Serializable;

public class InvoiceListRequest implements Serializable {

    private int user_id;
    private int page_num;
    private long timestamp;

    public InvoiceListRequest(int user_id, int page_num, long timestamp) {
        this.user_id = user_id;
        this.page_num = page_num;
        this.timestamp = timestamp;
    }

}

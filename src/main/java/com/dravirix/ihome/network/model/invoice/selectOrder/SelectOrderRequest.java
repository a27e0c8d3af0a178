/*
 * Built once from the user, page number and timestamp; the field names, page_num included, are the
 * keys sent in the body.
 */
package com.dravirix.ihome.network.model.invoice.selectOrder;

/**
 * Request body for a page of paid orders not yet invoiced.
 */
public class SelectOrderRequest {

    private int user_id;
    private int page_num;
    private long timestamp;

    public SelectOrderRequest(int user_id, int page_num, long timestamp) {
        this.user_id = user_id;
        this.page_num = page_num;
        this.timestamp = timestamp;
    }
}

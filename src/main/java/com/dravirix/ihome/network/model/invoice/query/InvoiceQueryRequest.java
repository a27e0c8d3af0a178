/*
 * Fixed at construction. There are no getters, so user_id and timestamp are the field names used
 * as the body's keys.
 */
package com.dravirix.ihome.network.model.invoice.query;

/**
 * Request body for the amount the user may still invoice.
 */
public class InvoiceQueryRequest {

    private int user_id;
    private long timestamp;

    public InvoiceQueryRequest(int user_id, long timestamp) {
        this.user_id = user_id;
        this.timestamp = timestamp;
    }
}

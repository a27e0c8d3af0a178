/*
 * A bill query's user id, page, type, month and timestamp, set once by the constructor; it has no
 * getters, so it is only written out.
 */
package com.dravirix.ihome.network.model.bill;

/**
 * Request body for a page of bills (type -1: all; month "yyyyMM" or "").
 */
public class BillRequest {

    private int user_id;
    private int page_num;
    private int type;
    private String month;
    private String timestamp;

    public BillRequest(int user_id, int page_num, int type, String month, String timestamp) {
        this.user_id = user_id;
        this.page_num = page_num;
        this.type = type;
        this.month = month;
        this.timestamp = timestamp;
    }
}

/*
 * Body for one page of messages; the constructor fixes phone, type, page_num and timestamp, and
 * they are sent under these field names.
 */
package com.dravirix.ihome.network.model.message;

/**
 * Request body for a page of the user's messages (type 0: all).
 */
public class MessageRequest {

    private String phone;
    private int type;
    private int page_num;
    private String timestamp;

    public MessageRequest(String phone, int type, int page_num, String timestamp) {
        this.phone = phone;
        this.type = type;
        this.page_num = page_num;
        this.timestamp = timestamp;
    }
}

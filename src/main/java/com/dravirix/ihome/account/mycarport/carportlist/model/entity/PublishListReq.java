package com.dravirix.ihome.account.mycarport.carportlist.model.entity;

import java.io.Serializable;

/**
 * Fields are fixed at construction. page_num and state are passed through unchanged.
 */
public class PublishListReq implements Serializable{

    private int user_id;
    private int state;
    private int page_num;
    private long timestamp;

    public PublishListReq(int user_id, int state, int page_num, long timestamp) {
        this.user_id = user_id;
        this.state = state;
        this.page_num = page_num;
        this.timestamp = timestamp;
    }
}

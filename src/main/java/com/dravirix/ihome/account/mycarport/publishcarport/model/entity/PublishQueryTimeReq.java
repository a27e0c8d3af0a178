/*
 * Paged query request made of a user id, a start and end time, a page number and a timestamp, all
 * fixed at construction.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model.entity;

import java.io.Serializable;

public class PublishQueryTimeReq implements Serializable {
    private int user_id;
    private long start_time;
    private long end_time;
    private int page_num;
    private String timestamp;

    public PublishQueryTimeReq(int user_id, long start_time, long end_time, int page_num, String timestamp) {
        this.user_id = user_id;
        this.start_time = start_time;
        this.end_time = end_time;
        this.page_num = page_num;
        this.timestamp = timestamp;
    }
}

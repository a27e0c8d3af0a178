/*
 * Request body for one page of a user's reservation list: user id, page number (the shown caller
 * starts at 0) and a millisecond timestamp.
 */
package com.dravirix.ihome.account.reserve.reservelist.model.entity;

import java.io.Serializable;

/**
 * @Description: 预约列表请求
 */

public class ReserveListReq implements Serializable {
    private int user_id;
    private int page_num;
    private long timestamp;

    public ReserveListReq(int user_id, int page_num, long timestamp) {
        this.user_id = user_id;
        this.page_num = page_num;
        this.timestamp = timestamp;
    }
}

/*
 * Holds the order id and timestamp string sent to cancel a reservation; both are set once in the
 * constructor and have no getters.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.model.entity;

import java.io.Serializable;

/**
 * @Description: 取消预约请求
 */

public class ReserveCancelRequest implements Serializable {

    private int order_id;
    private String timestamp;

    public ReserveCancelRequest(int order_id, String timestamp) {
        this.order_id = order_id;
        this.timestamp = timestamp;
    }
}

/*
 * Carries an order id and a timestamp as a serializable request object; both are fixed at
 * construction and have no getters.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.model.entity;

import java.io.Serializable;

public class OrderInfoReq implements Serializable {
    private int order_id;
    private long timestamp;

    public OrderInfoReq(int orderId, long timestamp) {
        this.order_id = orderId;
        this.timestamp = timestamp;
    }
}

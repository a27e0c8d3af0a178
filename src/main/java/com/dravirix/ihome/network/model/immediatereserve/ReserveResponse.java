/*
 * Nests the new order's id and total fee in a data block next to the envelope's error fields,
 * which carry any refusal.
 */
package com.dravirix.ihome.network.model.immediatereserve;

import com.dravirix.ihome.network.model.base.Response;

/**
 * Answer to a confirmed reservation: the new order and its fee (2900, 2904 refusals).
 */
public class ReserveResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int orderId;
        private double totalFee;

        public int getOrderId() {
            return orderId;
        }

        public double getTotalFee() {
            return totalFee;
        }
    }
}

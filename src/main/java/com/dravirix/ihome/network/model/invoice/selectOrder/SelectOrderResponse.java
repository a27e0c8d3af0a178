/*
 * Reads one page of orders into OrdersBean items under the shared envelope. Each item adds a
 * checked flag that stays false unless something sets it, and the list toggles it through
 * setChecked; it is the only state here that can change after parsing.
 */
package com.dravirix.ihome.network.model.invoice.selectOrder;

import com.dravirix.ihome.network.model.base.Response;

import java.util.List;

/**
 * Answer to the invoiceable-order request: one page of orders.
 */
public class SelectOrderResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OrdersBean> orders;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        /**
         * checked is the list's own selection, not sent by the server.
         */
        public static class OrdersBean {
            private int orderId;
            private String estateName;
            private long updateTime;
            /**
             * The fee is a double, so summing the fees of checked orders can pick up binary
             * rounding; round totals before display.
             */
            private double fee;
            private boolean checked;

            public int getOrderId() {
                return orderId;
            }

            public String getEstateName() {
                return estateName;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public double getFee() {
                return fee;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}

/*
 * Returns the created order nested as data.order. Only its id is kept, and that id is the orderId
 * a ReserveCancelRequest takes.
 */
package com.dravirix.ihome.network.model.park.reserve;

import com.dravirix.ihome.network.model.base.Response;

/**
 * The older answer to a reservation (errcode 1 = success): the order made, to be paid. 300 and
 * 301 mean the user has a reservation already, 203 that no window fits.
 */
public class ReserveResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {

            private int id;

            public int getId() {
                return id;
            }
        }
    }
}

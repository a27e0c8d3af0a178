/*
 * Carries only orderId, the id a ReserveResponse order returns, sent under that key.
 */
package com.dravirix.ihome.network.model.park.reservecancel;

/**
 * The older cancel of a reservation: the order's id alone.
 */
public class ReserveCancelRequest {

    private int orderId;

    public ReserveCancelRequest(int orderId) {
        this.orderId = orderId;
    }
}

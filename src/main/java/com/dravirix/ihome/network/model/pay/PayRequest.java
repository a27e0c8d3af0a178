/*
 * Holds a payment request of order id, channel number, fee and coupon id, all set by the single
 * constructor and replaceable through setters without checks.
 */
package com.dravirix.ihome.network.model.pay;

public class PayRequest {

    private int orderId;
    private int channel;
    /**
     * A double, so amounts such as 0.1 are stored as binary approximations; nothing here rounds
     * them.
     */
    private double fee;
    private int couponId;

    public PayRequest(int orderId, int channel, double fee, int couponId) {
        this.orderId = orderId;
        this.channel = channel;
        this.fee = fee;
        this.couponId = couponId;
    }

    public int getChannel() {
        return channel;
    }

    public int getCouponId() {
        return couponId;
    }

    public double getFee() {
        return fee;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}

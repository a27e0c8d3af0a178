/*
 * Request for a reservation-fee payment with the same fields as PayParkingReq, set only in the
 * constructor. PaymentActivity builds it with the selected channel (1 or 2), the chosen couponId
 * (0 for none), and type fixed at 1.
 */
package com.dravirix.ihome.pay.model.entity;

import java.io.Serializable;

public class PayReserveReq implements Serializable{

    private int order_id;
    private int channel;
    private int coupon_id;
    private int type;
    private String wapUrl;
    private String spbillCreateIp;
    private String timestamp;

    public PayReserveReq(int order_id, int channel, int coupon_id, int type, String wapUrl, String spbillCreateIp, String timestamp) {
        this.order_id = order_id;
        this.channel = channel;
        this.coupon_id = coupon_id;
        this.type = type;
        this.wapUrl = wapUrl;
        this.spbillCreateIp = spbillCreateIp;
        this.timestamp = timestamp;
    }
}

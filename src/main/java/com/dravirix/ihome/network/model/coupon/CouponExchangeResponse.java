package com.dravirix.ihome.network.model.coupon;

/**
 * 兑换优惠券返回响应
 */

public class CouponExchangeResponse {


    /**
     * error_code : 1000
     * error_message : success
     */

}

package com.dravirix.ihome.network.model.coupon;

import com.dravirix.ihome.network.model.base.Response;

/**
 * 兑换优惠券返回响应
 */

public class CouponActiveResponse extends Response{

    /**
     * error_code : 1000
     * error_message : success
     */

}

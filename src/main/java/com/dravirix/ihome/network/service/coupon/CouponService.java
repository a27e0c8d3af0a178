/*
 * A single endpoint. queryCoupon posts the whole QueryCouponRequest as the body and returns a Call
 * that runs only when executed or enqueued.
 */
package com.dravirix.ihome.network.service.coupon;

import com.dravirix.ihome.network.model.coupon.QueryCouponRequest;
import com.dravirix.ihome.network.model.coupon.QueryCouponResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older native coupon list, a page at a time (answer in the older form, errcode 1 = success).
 */
public interface CouponService {

    @POST("apiread/coupon/list")
    Call<QueryCouponResponse> queryCoupon(@Body QueryCouponRequest request);
}

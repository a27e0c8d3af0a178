/*
 * Declares one Retrofit read; an OrderInfoReq is sent as the POST body and the reply is parsed
 * into OrderInfoRes, both from this package's entity subpackage.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.model;

import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.model.entity.OrderInfoReq;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.model.entity.OrderInfoRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 预约订单详情
 */
public interface CurrentInfoApi {
    @POST("apiread/reserve/info")
    Call<OrderInfoRes> getOrderInfo(@Body OrderInfoReq request);
}

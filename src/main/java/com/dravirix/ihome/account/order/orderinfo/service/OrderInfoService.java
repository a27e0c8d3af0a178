/*
 * Declares one Retrofit read: an OrderInfoRequest becomes the POST body and the reply is parsed
 * into OrderInfoResponse, returned as a Call for the caller.
 */
package com.dravirix.ihome.account.order.orderinfo.service;

import com.dravirix.ihome.network.model.order.OrderInfoRequest;
import com.dravirix.ihome.network.model.order.OrderInfoResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiread/order/manage/info.
 */
public interface OrderInfoService {
    @POST("apiread/order/manage/info")
    Call<OrderInfoResponse> getOrderInfo(@Body OrderInfoRequest request);
}

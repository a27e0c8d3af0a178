/*
 * Declares one Retrofit read: an OrderManagerListRequest becomes the POST body and the reply is
 * parsed into OrderManagerListResponse, returned as a Call for the caller.
 */
package com.dravirix.ihome.account.order.ordermanager.api;

import com.dravirix.ihome.network.model.order.OrderManagerListRequest;
import com.dravirix.ihome.network.model.order.OrderManagerListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiread/order/manage/list.
 */
public interface OrderManageApi {
    @POST("apiread/order/manage/list")
    Call<OrderManagerListResponse> getOrderList(@Body OrderManagerListRequest request);
}

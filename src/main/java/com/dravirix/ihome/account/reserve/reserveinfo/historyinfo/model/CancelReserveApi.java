/*
 * Declares a Retrofit cancel write whose request and response classes come from this package's
 * entity subpackage, not the network-model ones that ReserveCancelService uses.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.model;

import com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.model.entity.ReserveCancelRequest;
import com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.model.entity.ReserveCancelResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 取消预约
 */
public interface CancelReserveApi {
    @POST("apiwrite/reserve/cancel")
    Call<ReserveCancelResponse> cancelReserve(@Body ReserveCancelRequest request);
}

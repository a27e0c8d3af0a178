/*
 * Declares the Retrofit write that ReserveHistoryInfoContract uses; it is separate from
 * CancelReserveApi, which posts to another path with its own request and response types.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.api;

import com.dravirix.ihome.network.model.park.reservecancel.ReserveCancelRequest;
import com.dravirix.ihome.network.model.park.reservecancel.ReserveCancelResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older cancel of a reservation order (answer in the older form, errcode 1 = success).
 */
public interface ReserveCancelService {

    @POST("apiwrite/order/cancel")
    Call<ReserveCancelResponse> cancelReserve(@Body ReserveCancelRequest request);
}

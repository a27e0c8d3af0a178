/*
 * Posts a ReserveRequest and gets the order id back in ReserveResponse; a ReserveCancelRequest can
 * later carry that id to cancel the order.
 */
package com.dravirix.ihome.network.service.park;

import com.dravirix.ihome.network.model.park.reserve.ReserveRequest;
import com.dravirix.ihome.network.model.park.reserve.ReserveResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older reservation of a space in an estate (answer in the older form).
 */
public interface ReserveService {

    @POST("apiwrite/order/reserve")
    Call<ReserveResponse> reserve(@Body ReserveRequest request);
}

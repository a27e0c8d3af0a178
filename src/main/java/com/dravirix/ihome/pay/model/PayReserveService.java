/*
 * Declares the Retrofit POST to apiwrite/pay/reserve, which sends a reservation-fee payment
 * request and returns a Call that has not run yet.
 */
package com.dravirix.ihome.pay.model;

import com.dravirix.ihome.pay.model.entity.PayReserveReq;
import com.dravirix.ihome.pay.model.entity.PayReserveRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 支付预约费
 */
public interface PayReserveService {
    @POST("apiwrite/pay/reserve")
    Call<PayReserveRes> payReserve(@Body PayReserveReq request);
}

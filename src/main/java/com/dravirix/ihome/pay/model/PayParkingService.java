/*
 * Declares the Retrofit POST to apiwrite/pay/parking, which sends a parking-fee payment request
 * and returns a Call that has not run yet.
 */
package com.dravirix.ihome.pay.model;

import com.dravirix.ihome.pay.model.entity.PayParkingReq;
import com.dravirix.ihome.pay.model.entity.PayParkingRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 支付停车费
 */
public interface PayParkingService {
    @POST("apiwrite/pay/parking")
    Call<PayParkingRes> payParking(@Body PayParkingReq request);
}

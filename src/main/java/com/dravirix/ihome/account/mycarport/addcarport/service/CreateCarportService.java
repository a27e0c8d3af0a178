/*
 * Declares one Retrofit write: the CreateCarportReq becomes the POST body and the reply is parsed
 * into CreateCarportRes, returned as a Call for the caller to run.
 */
package com.dravirix.ihome.account.mycarport.addcarport.service;

import com.dravirix.ihome.network.model.carport.CreateCarportReq;
import com.dravirix.ihome.network.model.carport.CreateCarportRes;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiwrite/parkloc/apply.
 */
public interface CreateCarportService {
    @POST("apiwrite/parkloc/apply")
    Call<CreateCarportRes> createCarport(@Body CreateCarportReq request);
}

/*
 * Declares one Retrofit call: the ApplyAreaReq becomes the POST body, the reply becomes an
 * ApplyAreaRes, and the caller enqueues or executes the returned Call.
 */
package com.dravirix.ihome.account.mycarport.addcarport.service;

import com.dravirix.ihome.network.model.carport.ApplyAreaReq;
import com.dravirix.ihome.network.model.carport.ApplyAreaRes;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiread/area/list.
 */
public interface ApplyAreaService {
    @POST("apiread/area/list")
    Call<ApplyAreaRes> applyArea(@Body ApplyAreaReq request);
}

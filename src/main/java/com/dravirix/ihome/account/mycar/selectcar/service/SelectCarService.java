/*
 * Declares the Retrofit read behind plate selection; a QueryCarPlateRequest is the POST body and
 * the reply is parsed into QueryCarPlateResponse.
 */
package com.dravirix.ihome.account.mycar.selectcar.service;

import com.dravirix.ihome.network.model.carplate.querycar.QueryCarPlateRequest;
import com.dravirix.ihome.network.model.carplate.querycar.QueryCarPlateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SelectCarService {
    /**
     * One page (20 rows, page_num from 0) of the user's plates.
     */
    @POST("apiread/plate/list")
    Call<QueryCarPlateResponse> queryCarPlates(@Body QueryCarPlateRequest request);
}

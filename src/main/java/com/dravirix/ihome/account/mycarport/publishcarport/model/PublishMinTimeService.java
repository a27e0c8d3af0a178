/*
 * Declares one Retrofit read: a PublishMinTimeReq becomes the POST body and the reply is parsed
 * into PublishMinTimeRes, returned as a Call the caller must run.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model;

import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishMinTimeReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishMinTimeRes;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiread/publish/minTime.
 */
public interface PublishMinTimeService {
    @POST("apiread/publish/minTime")
    Call<PublishMinTimeRes> queryMinTime(@Body PublishMinTimeReq request);
}

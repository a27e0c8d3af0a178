/*
 * Declares one Retrofit read: a PublishQueryTimeReq becomes the POST body and the reply is parsed
 * into PublishQueryTimeRes, returned as a Call the caller must enqueue or execute.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model;

import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishQueryTimeReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishQueryTimeRes;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiread/publish/queryByTime.
 */
public interface PublishQueryTimeService {
    @POST("apiread/publish/queryByTime")
    Call<PublishQueryTimeRes> queryPublishTime(@Body PublishQueryTimeReq request);
}

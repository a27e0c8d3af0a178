/*
 * Declares queryManager, a Retrofit write that sends a PublishManagerReq body to the batch-add
 * path and parses the reply into PublishManagerRes for the caller's Call.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model;

import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishManagerReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishManagerRes;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiwrite/publish/batchAdd.
 */
public interface PublishManagerService {
    @POST("apiwrite/publish/batchAdd")
    Call<PublishManagerRes> queryManager(@Body PublishManagerReq request);
}

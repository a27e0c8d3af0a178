/*
 * Declares one Retrofit write: a PublishModifyReq becomes the POST body and the reply is parsed
 * into PublishModifyRes, returned as a Call the caller must run.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model;

import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishModifyReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishModifyRes;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiwrite/publish/modify.
 */
public interface PublishModifyService {
    @POST("apiwrite/publish/modify")
    Call<PublishModifyRes> modifyPublish(@Body PublishModifyReq request);
}

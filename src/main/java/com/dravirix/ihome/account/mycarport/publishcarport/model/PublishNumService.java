/*
 * Declares one Retrofit read: a PublishNumReq becomes the POST body and the reply is parsed into
 * PublishNumRes, returned as a Call the caller must run.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model;

import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishNumReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishNumRes;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiread/publish/num.
 */
public interface PublishNumService {
    @POST("apiread/publish/num")
    Call<PublishNumRes> queryPublishNum(@Body PublishNumReq request);
}

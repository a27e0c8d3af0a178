/*
 * Declares the Retrofit write fed by PublishParkingReq: that object's fields become the POST body
 * and the reply is parsed into a PublishParkingRes.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model;

import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishParkingReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishParkingRes;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiwrite/publish/add.
 */
public interface PublishParkingService {
    @POST("apiwrite/publish/add")
    Call<PublishParkingRes> publishParking(@Body PublishParkingReq request);
}

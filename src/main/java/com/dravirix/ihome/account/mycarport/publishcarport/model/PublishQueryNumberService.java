/*
 * Declares one Retrofit read that sends a PublishQueryNumberReq but parses the reply into
 * PublishListRes from the carport list, so both queries share one response shape.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model;

import com.dravirix.ihome.account.mycarport.carportlist.model.entity.PublishListRes;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishQueryNumberReq;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiread/publish/queryByNumber.
 */
public interface PublishQueryNumberService {
    @POST("apiread/publish/queryByNumber")
    Call<PublishListRes> queryByNumber(@Body PublishQueryNumberReq request);
}

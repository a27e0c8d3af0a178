/*
 * Declares one Retrofit read: a PublishListReq becomes the POST body and the reply is parsed into
 * PublishListRes, which PublishQueryNumberService also reuses.
 */
package com.dravirix.ihome.account.mycarport.carportlist.model;

import com.dravirix.ihome.account.mycarport.carportlist.model.entity.PublishListReq;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.PublishListRes;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiread/publish/list.
 */
public interface PublishListService {
    @POST("apiread/publish/list")
    Call<PublishListRes> getPublishList(@Body PublishListReq request);
}

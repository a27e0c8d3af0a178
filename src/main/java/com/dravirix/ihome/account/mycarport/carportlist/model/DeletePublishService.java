/*
 * Declares one Retrofit write: a DeletePublishReq becomes the POST body and the reply is parsed
 * into DeletePublishRes, returned as a Call the caller must enqueue or execute.
 */
package com.dravirix.ihome.account.mycarport.carportlist.model;

import com.dravirix.ihome.account.mycarport.carportlist.model.entity.DeletePublishReq;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.DeletePublishRes;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiwrite/publish/delete.
 */
public interface DeletePublishService {
    @POST("apiwrite/publish/delete")
    Call<DeletePublishRes> deletePublish(@Body DeletePublishReq request);
}

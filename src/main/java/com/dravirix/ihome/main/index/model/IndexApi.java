/*
 * Declares one Retrofit call that posts an IndexMessageReq and yields an IndexMessageRes; nothing
 * is sent until the Call is run.
 */
package com.dravirix.ihome.main.index.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.main.index.model.entity.IndexMessageReq;
import com.dravirix.ihome.main.index.model.entity.IndexMessageRes;

/**
 * The home screen's message: the user's current order and its gates.
 */
public interface IndexApi {

  @POST("apiread/index/message")
  Call<IndexMessageRes> requestIndexMessage(@Body IndexMessageReq request);
}

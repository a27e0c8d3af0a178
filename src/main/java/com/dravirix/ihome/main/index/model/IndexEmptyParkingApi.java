/*
 * Declares one Retrofit call that posts an IndexEmptyParkingReq and yields an
 * IndexEmptyParkingRes; nothing is sent until the Call is run.
 */
package com.dravirix.ihome.main.index.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.main.index.model.entity.IndexEmptyParkingReq;
import com.dravirix.ihome.main.index.model.entity.IndexEmptyParkingRes;

/**
 * The parking lots around a point of the home map.
 */
public interface IndexEmptyParkingApi {

  @POST("apiread/parklot/empty")
  Call<IndexEmptyParkingRes> requestIndexEmptyParking(@Body IndexEmptyParkingReq request);
}

/*
 * Posts a PublishparkRequest. The answer is the bare envelope, so success and an overlapping
 * window are told apart by errcode alone.
 */
package com.dravirix.ihome.network.service.park;

import com.dravirix.ihome.network.model.park.publish.PublishparkRequest;
import com.dravirix.ihome.network.model.park.publish.PublishparkResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Publishes a space's windows (answer in the older form, errcode 1 = success).
 */
public interface PublishParkService {

    @POST("apiwrite/parking/publish")
    Call<PublishparkResponse> publishPark(@Body PublishparkRequest request);
}

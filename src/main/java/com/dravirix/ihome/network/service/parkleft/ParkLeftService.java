/*
 * Declares a Retrofit POST to apiread/parking/left that sends the base request as the body; the
 * returned Call sends nothing until it is executed or enqueued.
 */
package com.dravirix.ihome.network.service.parkleft;

import com.dravirix.ihome.network.model.base.BaseRequest;
import com.dravirix.ihome.network.model.park.parkleft.ParkingLeftResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The lot manager's spaces not published yet (answer in the older form, errcode 1 = success).
 */
public interface ParkLeftService {

    @POST("apiread/parking/left")
    Call<ParkingLeftResponse> getParkLeft(@Body BaseRequest request);
}

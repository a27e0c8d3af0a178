/*
 * Posts a ParkingOwnedRequest with the phone and type and parses the answer into estates with
 * their spaces; the returned Call runs only when executed or enqueued.
 */
package com.dravirix.ihome.network.service.inquiry;

import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedRequest;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user's spaces by estate (answer in the older form, errcode 1 = success).
 */
public interface ParkingOwnedApi {

    @POST("apiread/parking/owned")
    Call<ParkingOwnedResponse> getParkingOwned(@Body ParkingOwnedRequest request);
}

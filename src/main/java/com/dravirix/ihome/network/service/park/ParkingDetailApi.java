/*
 * Sends only a BaseRequest, with no lot id, and gets back the reserved, in-use and free counts in
 * a ParkingDetailResponse.
 */
package com.dravirix.ihome.network.service.park;

import com.dravirix.ihome.network.model.base.BaseRequest;
import com.dravirix.ihome.network.model.park.detail.ParkingDetailResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The published spaces of the lot manager's lot by state (answer in the older form, errcode 1 =
 * success).
 */
public interface ParkingDetailApi {

    @POST("apiread/parking/detail")
    Call<ParkingDetailResponse> parkingDetail(@Body BaseRequest request);
}

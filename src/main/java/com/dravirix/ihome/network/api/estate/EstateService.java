/*
 * Declares one Retrofit call that posts an EstateReq and yields an EstateRes; nothing is sent
 * until the Call is run.
 */
package com.dravirix.ihome.network.api.estate;

import com.dravirix.ihome.network.model.park.detail.EstateReq;
import com.dravirix.ihome.network.model.park.detail.EstateRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older query of one estate's details (answer in the older form).
 */
public interface EstateService {

    @POST("apiread/estate/detail")
    Call<EstateRes> getEstateDetail(@Body EstateReq request);
}

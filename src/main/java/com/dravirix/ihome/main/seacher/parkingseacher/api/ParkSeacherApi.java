/*
 * Declares the Retrofit POST endpoints for parking search. One posts a search request and returns
 * the matching parking lots; the other posts the user's request and returns their usual address.
 */
package com.dravirix.ihome.main.seacher.parkingseacher.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.Call;

import com.dravirix.ihome.network.model.park.seacher.ParkSeacherResponse;
import com.dravirix.ihome.network.model.park.seacher.ParkSercherRequest;
import com.dravirix.ihome.network.model.park.seacher.UsualAddressResponse;
import com.dravirix.ihome.network.model.park.seacher.UsualAdressRequest;

public interface ParkSeacherApi {

    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("apiread/parklot/query")
    Call<ParkSeacherResponse> searchParklots(@Body ParkSercherRequest request);

    /**
     * Unlike searchParklots, this call declares no explicit Content-Type or Accept header.
     */
    @POST("apiread/parklot/usual/get")
    Call<UsualAddressResponse> queryUsualAddress(@Body UsualAdressRequest request);
}

/*
 * Declares one Retrofit call that posts a SetCommonAddressRequest and yields a
 * SetCommonAddressResponse; nothing is sent until the Call is run.
 */
package com.dravirix.ihome.main.seacher.address.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.network.model.park.seacher.SetCommonAddressRequest;
import com.dravirix.ihome.network.model.park.seacher.SetCommonAddressResponse;

/**
 * Sets the user's usual address to a parking lot; parking lot -1 deletes it.
 */
public interface CommonAddressApi {

    @POST("apiwrite/parklot/usual/set")
    Call<SetCommonAddressResponse> setCommonAddress(@Body SetCommonAddressRequest request);
}

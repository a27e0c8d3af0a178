/*
 * Declares the Retrofit read of an estate's configuration; a CityConfigRequest is the POST body
 * and the reply is parsed into CityConfigResponse for the caller's Call.
 */
package com.dravirix.ihome.account.publishcarport.businessowner.api;

import com.dravirix.ihome.network.model.configuration.city.CityConfigRequest;
import com.dravirix.ihome.network.model.configuration.city.CityConfigResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older query of an estate's reservation settings (answer in the older form).
 */
public interface CityConfigService {

    @POST("apiread/estate/config")
    Call<CityConfigResponse> getCityConfig(@Body CityConfigRequest request);
}

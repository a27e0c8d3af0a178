package com.dravirix.ihome.network.service.configuration;

import com.dravirix.ihome.network.model.configuration.city.CityConfigRequest;
import com.dravirix.ihome.network.model.configuration.city.CityConfigResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * An estate's configuration (answer in the older form, errcode 1 = success).
 */
public interface CityConfigService {

    @POST("apiread/config/city")
    Call<CityConfigResponse> getCityConfig(@Body CityConfigRequest request);
}

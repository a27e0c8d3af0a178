/*
 * Retrofit endpoint for splash ads: fetchAd posts an AdReq body to apiread/advert/get, relative to
 * the client's base URL, and yields an AdRes.
 */
package com.dravirix.ihome.welcome.splash.adservice;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.network.model.signin.AdReq;
import com.dravirix.ihome.network.model.signin.AdRes;

public interface SplashAdApi {
    @POST("apiread/advert/get")
    Call<AdRes> fetchAd(@Body AdReq body);
}

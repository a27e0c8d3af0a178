package com.dravirix.ihome.welcome.splash.adservice;

import a.b_2;
import a.b.o;

import com.dravirix.ihome.network.model.signin.AdReq;
import com.dravirix.ihome.network.model.signin.AdRes;

public interface SplashAdApi {
    /**
     * Endpoint path for the ad. It takes an AdReq body and yields AdRes.
     */
    @o(a = "apiread/advert/get")
    b_2<AdRes> fetchAd(@a.b.a_2 AdReq body);
}

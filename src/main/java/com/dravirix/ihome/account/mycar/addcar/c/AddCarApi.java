/*
 * Declares the Retrofit write that adds a plate; an AddCarPlateRequest is sent as the POST body
 * and the reply is parsed into AddCarPlateResponse.
 */
package com.dravirix.ihome.account.mycar.addcar.c;

import com.dravirix.ihome.network.model.carplate.addcar.AddCarPlateRequest;
import com.dravirix.ihome.network.model.carplate.addcar.AddCarPlateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AddCarApi {
    /**
     * Adds one plate for the user; 2500 when the user already has it.
     */
    @POST("apiwrite/plate/add")
    Call<AddCarPlateResponse> addCarPlate(@Body AddCarPlateRequest request);
}

/*
 * Declares the Retrofit write that deletes plates; a DeleteCarPlateRequest is the POST body and
 * the reply is parsed into DeleteCarPlateResponse.
 */
package com.dravirix.ihome.account.mycar.carlist.model;

import com.dravirix.ihome.network.model.carplate.deletecar.DeleteCarPlateRequest;
import com.dravirix.ihome.network.model.carplate.deletecar.DeleteCarPlateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CarlistApi {
    /**
     * Deletes the user's plates whose ids are in the comma list plate_id.
     */
    @POST("apiwrite/plate/delete")
    Call<DeleteCarPlateResponse> deleteCar(@Body DeleteCarPlateRequest request);
}

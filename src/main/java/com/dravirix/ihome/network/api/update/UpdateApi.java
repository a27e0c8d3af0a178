/*
 * Declares the update-info endpoint: a CheckUpdateReq is sent as the request body and the reply is
 * converted into a CheckUpdateRes.
 */
package com.dravirix.ihome.network.api.update;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.network.model.update.CheckUpdateReq;
import com.dravirix.ihome.network.model.update.CheckUpdateRes;

public interface UpdateApi {

    @POST("apiread/version/updateInfo")
    Call<CheckUpdateRes> checkUpdate(@Body CheckUpdateReq checkUpdateReq);

}

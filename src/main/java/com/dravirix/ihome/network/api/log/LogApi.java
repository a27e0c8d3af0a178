/*
 * Declares the endpoint that posts a UserLogRequest as the request body and decodes the reply into
 * the shared Response envelope.
 */
package com.dravirix.ihome.network.api.log;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.network.model.base.Response;
import com.dravirix.ihome.network.model.log.UserLogRequest;

public interface LogApi {

    @POST("apiwrite/log/save")
    Call<Response> saveLog(@Body UserLogRequest request);

}

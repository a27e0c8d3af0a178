/*
 * Sends a form-encoded POST to listMyPublished with uKey, _api_key and page as form fields, and
 * decodes the reply into a CheckUpdateResponse.
 */
package com.dravirix.ihome.network.api.update;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.dravirix.ihome.network.model.update.CheckUpdateResponse;

public interface PublishedApi {
    @POST("listMyPublished")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "Accept: application/json"})
    @FormUrlEncoded
    Call<CheckUpdateResponse> listPublished(@Field("uKey") String uKey, @Field("_api_key") String apiKey, @Field("page") String page);
}

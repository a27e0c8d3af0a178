/*
 * Retrofit declaration of the multipart avatar upload POST. The file part is unnamed here and must
 * carry its own form-data name; the user_id and timestamp parts are named below and are sent as
 * text.
 */
package com.dravirix.ihome.account.myaccount.remote;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import com.dravirix.ihome.network.model.avatar.UploadAvatarResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface AvatarApi {
    @POST("apiwrite/user/avatar/upload")
    @Multipart
    Call<UploadAvatarResponse> uploadAvatar(@Part MultipartBody.Part file,
                                           @Part("user_id") RequestBody userId,
                                           @Part("timestamp") RequestBody timestamp
    );
}

/*
 * Declares the user-info read that AccountContract uses for both the avatar and the coupon count;
 * a UserTypeRequest is the POST body.
 */
package com.dravirix.ihome.account.myaccount.remote;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.network.model.signin.UserTypeRequest;
import com.dravirix.ihome.network.model.signin.UserTypeResponse;

/**
 * The user's type, coupon count, reservation period and avatar.
 */
public interface UserTypeApi {

    @POST("apiread/user/info")
    Call<UserTypeResponse> getUserType(@Body UserTypeRequest request);

}

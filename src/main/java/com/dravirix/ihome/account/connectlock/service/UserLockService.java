/*
 * Declares one Retrofit read; a UserLockRequest is sent as the POST body and the reply is parsed
 * into UserLockResponse.
 */
package com.dravirix.ihome.account.connectlock.service;

import com.dravirix.ihome.network.model.lock.UserLockRequest;
import com.dravirix.ihome.network.model.lock.UserLockResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiread/lock/user/list.
 */
public interface UserLockService {
    @POST("apiread/lock/user/list")
    Call<UserLockResponse> getUserLocks(@Body UserLockRequest request);
}

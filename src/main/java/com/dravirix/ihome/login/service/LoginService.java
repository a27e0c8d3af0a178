/*
 * Declares the two Retrofit calls of the login. Each posts its request object as the body to a
 * path under apiwrite and returns a Call, which the caller must enqueue or execute before anything
 * is sent.
 */
package com.dravirix.ihome.login.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.network.model.login.LoginRequest;
import com.dravirix.ihome.network.model.login.LoginResponse;
import com.dravirix.ihome.network.model.sms.SecurityCodeRequest;
import com.dravirix.ihome.network.model.sms.SecurityCodeResponse;

/**
 * Retrofit service of the login: the SMS code and the login itself.
 */
public interface LoginService {

    @POST("apiwrite/user/sms/send")
    Call<SecurityCodeResponse> sendCode(@Body SecurityCodeRequest request);

    @POST("apiwrite/user/login")
    Call<LoginResponse> login(@Body LoginRequest request);
}

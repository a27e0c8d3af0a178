/*
 * Declares the Retrofit read for the problem list; a ProblemListReq is sent as the POST body and
 * the reply is parsed into ProblemListRes.
 */
package com.dravirix.ihome.account.feedback.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.account.feedback.model.entity.ProblemListReq;
import com.dravirix.ihome.account.feedback.model.entity.ProblemListRes;

/**
 * 问题列表: the problems a feedback can name.
 */
public interface ProblemApi {

    @POST("apiread/feedback/problem/list")
    Call<ProblemListRes> getProblemList(@Body ProblemListReq request);

}

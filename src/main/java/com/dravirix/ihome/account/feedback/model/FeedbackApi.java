/*
 * Declares the multipart POST to apiwrite/feedback/add, which submits a feedback entry with the
 * user, parking lot, remark, selected problem ids, timestamp and attached image parts.
 */
package com.dravirix.ihome.account.feedback.model;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import com.dravirix.ihome.network.model.feedback.parking.FeedbackParkingResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 反馈
 */

public interface FeedbackApi {
    /**
     * The unnamed file part takes MultipartBody.Part values that already carry their own form name
     * and filename, so any number of images can be attached, including none.
     */
    @Multipart
    @POST("apiwrite/feedback/add")
    Call<FeedbackParkingResponse> addFeedback(@Part("user_id") RequestBody userId,
                                              @Part("parklot_id") RequestBody parkingLotId,
                                              @Part("remark") RequestBody remark,
                                              @Part("problem_ids") List<Integer> problemIds,
                                              @Part("timestamp") RequestBody timestamp,
                                              @Part List<MultipartBody.Part> file);
}

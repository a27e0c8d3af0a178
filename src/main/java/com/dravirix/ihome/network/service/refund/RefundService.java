package com.dravirix.ihome.network.service.refund;

import com.dravirix.ihome.network.model.refund.RefundLimitResponse;
import com.dravirix.ihome.network.model.refund.RefundResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The refundable amount of the user's balance, and its refund.
 */
public interface RefundService {

    @POST("apiread/wallet/refund/limit")
    Call<RefundLimitResponse> getRefundLimit(@Query("user_id") int userId, @Query("timestamp") String timestamp);

    @POST("apiwrite/wallet/refund")
    Call<RefundResponse> refund(@Query("user_id") int userId, @Query("timestamp") String timestamp);
}

/*
 * Declares the wallet's two refund endpoints for Retrofit: a read of the refundable limit and a
 * write that asks for the refund. Each sends its request object as the body and returns a Call
 * that runs only when executed or enqueued.
 */
package com.dravirix.ihome.network.service.refund;

import com.dravirix.ihome.network.model.refund.RefundLimitRequest;
import com.dravirix.ihome.network.model.refund.RefundLimitResponse;
import com.dravirix.ihome.network.model.refund.RefundRequest;
import com.dravirix.ihome.network.model.refund.RefundResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The refundable amount of the user's balance, and its refund.
 */
public interface RefundService {

    @POST("apiread/wallet/refund/limit")
    Call<RefundLimitResponse> getRefundLimit(@Body RefundLimitRequest request);

    @POST("apiwrite/wallet/refund")
    Call<RefundResponse> refund(@Body RefundRequest request);
}

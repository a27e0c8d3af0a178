/*
 * Retrofit endpoint that posts a WithdrawRequest to the write path apiwrite/wallet/withdraw and
 * returns a Call for the WithdrawResponse.
 */
package com.dravirix.ihome.account.wallet.withdrawcash.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.network.model.pay.withdraw.WithdrawRequest;
import com.dravirix.ihome.network.model.pay.withdraw.WithdrawResponse;

public interface WithdrawApi {

    @POST("apiwrite/wallet/withdraw")
    Call<WithdrawResponse> withdraw(@Body WithdrawRequest body);
}

/*
 * Two Retrofit endpoints that share one request type and one response type. queryAccount posts to
 * the read path and recharge to the write path, so the same AccountRequest shape carries both the
 * balance query and the recharge order.
 */
package com.dravirix.ihome.account.wallet.mywallet.api;

import com.dravirix.ihome.network.model.pay.account.AccountRequest;
import com.dravirix.ihome.network.model.pay.account.AccountResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older account calls (answers in the older form, errcode 1 = success): the balance, and a
 * recharge order to pay through the chosen channel; phone is the user's, encrypted.
 */
public interface AccountService {

    @POST("apiread/account/query")
    Call<AccountResponse> queryAccount(@Body AccountRequest request);

    @POST("apiwrite/account/recharge")
    Call<AccountResponse> recharge(@Body AccountRequest request);
}

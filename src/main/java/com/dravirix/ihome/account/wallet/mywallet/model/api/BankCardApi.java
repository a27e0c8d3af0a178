/*
 * Retrofit endpoint that posts a BankCardReq to apiread/wallet/info and returns a Call for the
 * BankCardRes.
 */
package com.dravirix.ihome.account.wallet.mywallet.model.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.account.wallet.mywallet.model.BankCardReq;
import com.dravirix.ihome.account.wallet.mywallet.model.BankCardRes;

public interface BankCardApi {

    @POST("apiread/wallet/info")
    Call<BankCardRes> getBankCard(@Body BankCardReq body);
}

/*
 * Retrofit endpoint that posts a CancelBankCardReq to apiwrite/bankcard/unbind, answered by a
 * CancelBankCardRes through the returned Call.
 */
package com.dravirix.ihome.account.wallet.withdrawcash.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.account.wallet.withdrawcash.model.entity.CancelBankCardReq;
import com.dravirix.ihome.account.wallet.withdrawcash.model.entity.CancelBankCardRes;

public interface CancelBankCardApi {

    @POST("apiwrite/bankcard/unbind")
    Call<CancelBankCardRes> cancelBankCard(@Body CancelBankCardReq body);
}

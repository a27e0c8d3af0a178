/*
 * Retrofit endpoint that posts a BindBankCardReq to apiwrite/bankcard/bind, relative to the
 * client's base URL; the returned Call sends nothing until it is enqueued or executed.
 */
package com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model.BindBankCardReq;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model.BindBankCardRes;

public interface BindBankCardApi {

    @POST("apiwrite/bankcard/bind")
    Call<BindBankCardRes> bindBankCard(@Body BindBankCardReq body);
}

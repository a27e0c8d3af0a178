/*
 * Retrofit endpoint for looking up a card's type: it posts a QueryCardTypeReq to
 * apiread/bankcard/type and yields a QueryCardTypeRes once the Call is run.
 */
package com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model.QueryCardTypeReq;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model.QueryCardTypeRes;

public interface QueryCardTypeApi {

    @POST("apiread/bankcard/type")
    Call<QueryCardTypeRes> queryCardType(@Body QueryCardTypeReq body);
}

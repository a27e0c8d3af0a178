/*
 * Retrofit endpoint that posts a WithdrawRecordReq to apiread/wallet/withdraw/list and delivers
 * the WithdrawRecordRes once the returned Call is run.
 */
package com.dravirix.ihome.account.wallet.withdrawcash.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.account.wallet.withdrawcash.model.entity.WithdrawRecordReq;
import com.dravirix.ihome.account.wallet.withdrawcash.model.entity.WithdrawRecordRes;

public interface WithdrawRecordApi {

    @POST("apiread/wallet/withdraw/list")
    Call<WithdrawRecordRes> getWithdrawRecords(@Body WithdrawRecordReq body);
}

/*
 * Retrofit endpoint that posts a BillRequest to apiread/bill/list; the Call yields a BillResponse
 * when it is run.
 */
package com.dravirix.ihome.account.wallet.mybill.billlist.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.network.model.bill.BillRequest;
import com.dravirix.ihome.network.model.bill.BillResponse;

public interface BillListService {

    @POST("apiread/bill/list")
    Call<BillResponse> getBillList(@Body BillRequest body);
}

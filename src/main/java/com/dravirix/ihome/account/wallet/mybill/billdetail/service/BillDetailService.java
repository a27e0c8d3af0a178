/*
 * Retrofit endpoint that posts a BillDetailRequest to apiread/bill/info and returns a Call for the
 * BillDetailResponse.
 */
package com.dravirix.ihome.account.wallet.mybill.billdetail.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.network.model.bill.BillDetailRequest;
import com.dravirix.ihome.network.model.bill.BillDetailResponse;

public interface BillDetailService {

    @POST("apiread/bill/info")
    Call<BillDetailResponse> getBillDetail(@Body BillDetailRequest body);
}

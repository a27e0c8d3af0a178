/*
 * Retrofit endpoint that fetches one invoice's detail: an InvoiceDetailRequest is posted as the
 * body to apiread/invoice/info, and the Call yields an InvoiceDetailResponse.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.model.entity.InvoiceDetailRequest;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.model.entity.InvoiceDetailResponse;

public interface InvoiceDetailService {

    @POST("apiread/invoice/info")
    Call<InvoiceDetailResponse> getInvoiceDetail(@Body InvoiceDetailRequest body);
}

/*
 * Retrofit endpoint that lists invoices: it posts an InvoiceListRequest to apiread/invoice/list
 * and delivers an InvoiceListResponse when the Call runs.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.model.entity.InvoiceListRequest;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.model.entity.InvoiceListResponse;

public interface InvoiceRecordApi {

    @POST("apiread/invoice/list")
    Call<InvoiceListResponse> getInvoiceList(@Body InvoiceListRequest body);
}

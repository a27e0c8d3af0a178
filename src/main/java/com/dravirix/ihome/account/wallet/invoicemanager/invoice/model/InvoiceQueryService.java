/*
 * Retrofit endpoint that posts an InvoiceQueryRequest to apiread/invoice/amount and returns the
 * InvoiceQueryResponse through a Call the caller must enqueue or execute.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoice.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.network.model.invoice.query.InvoiceQueryRequest;
import com.dravirix.ihome.network.model.invoice.query.InvoiceQueryResponse;

public interface InvoiceQueryService {

    @POST("apiread/invoice/amount")
    Call<InvoiceQueryResponse> queryInvoice(@Body InvoiceQueryRequest body);
}

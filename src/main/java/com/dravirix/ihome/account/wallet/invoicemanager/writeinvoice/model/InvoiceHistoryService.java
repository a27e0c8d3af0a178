/*
 * Retrofit endpoint that posts a LastInvoiceHistoryReq to apiread/invoice/last; the
 * LastInvoiceHistoryRes comes back through the returned Call once it is enqueued or executed.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.entity.LastInvoiceHistoryReq;
import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.entity.LastInvoiceHistoryRes;

public interface InvoiceHistoryService {

    @POST("apiread/invoice/last")
    Call<LastInvoiceHistoryRes> getLastInvoiceHistory(@Body LastInvoiceHistoryReq body);
}

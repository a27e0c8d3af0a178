/*
 * Retrofit endpoint for applying for an invoice: the ApplyElecttronicInvoiceRequest is posted to
 * the write path apiwrite/invoice/apply, and an ApplyInvoiceResponse comes back.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.entity.ApplyElecttronicInvoiceRequest;
import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.entity.ApplyInvoiceResponse;

public interface InvoiceApplyService {

    @POST("apiwrite/invoice/apply")
    Call<ApplyInvoiceResponse> applyElectronicInvoice(@Body ApplyElecttronicInvoiceRequest body);
}

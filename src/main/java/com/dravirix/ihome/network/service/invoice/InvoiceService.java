/*
 * A single write endpoint. The ApplyInvoiceRequest object is sent as the body, and the returned
 * Call does nothing until it is executed or enqueued.
 */
package com.dravirix.ihome.network.service.invoice;

import com.dravirix.ihome.network.model.invoice.apply.ApplyInvoiceRequest;
import com.dravirix.ihome.network.model.invoice.apply.ApplyInvoiceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The paper invoice of the older invoice form (answer in the older form, errcode 1 = success).
 */
public interface InvoiceService {

    @POST("apiwrite/invoice/paper/apply")
    Call<ApplyInvoiceResponse> applyInvoice(@Body ApplyInvoiceRequest request);
}

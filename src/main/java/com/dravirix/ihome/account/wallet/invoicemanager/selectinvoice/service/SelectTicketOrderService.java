/*
 * Retrofit endpoint that posts a SelectOrderRequest to apiread/invoice/order/list and returns the
 * SelectOrderResponse through a Call that sends nothing until it is enqueued.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.selectinvoice.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.network.model.invoice.selectOrder.SelectOrderRequest;
import com.dravirix.ihome.network.model.invoice.selectOrder.SelectOrderResponse;

public interface SelectTicketOrderService {

    @POST("apiread/invoice/order/list")
    Call<SelectOrderResponse> selectOrder(@Body SelectOrderRequest body);
}

/*
 * Posts an OrderOwnerStrRequest, so the space ids go as one comma-joined string. The next page is
 * fetched by building a new request with page plus one.
 */
package com.dravirix.ihome.network.service.inquiry;

import com.dravirix.ihome.network.model.inquiry.orderowner.OrderOwnerRes;
import com.dravirix.ihome.network.model.inquiry.orderowner.OrderOwnerStrRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The orders on the user's spaces, page by page (answer in the older form, errcode 1 = success).
 */
public interface OrderOwnerApi {

    @POST("apiread/order/owner")
    Call<OrderOwnerRes> queryOrders(@Body OrderOwnerStrRequest request);
}

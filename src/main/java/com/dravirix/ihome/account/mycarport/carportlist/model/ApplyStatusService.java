/*
 * Declares one Retrofit read whose body is a plain BaseRequest and whose reply is parsed into the
 * ApplyStatusReq type.
 */
package com.dravirix.ihome.account.mycarport.carportlist.model;

import com.dravirix.ihome.network.model.base.BaseRequest;
import com.dravirix.ihome.network.model.park.publish.ApplyStatusReq;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiread/parkloc/apply/status.
 */
public interface ApplyStatusService {
    @POST("apiread/parkloc/apply/status")
    Call<ApplyStatusReq> getApplyStatus(@Body BaseRequest request);
}

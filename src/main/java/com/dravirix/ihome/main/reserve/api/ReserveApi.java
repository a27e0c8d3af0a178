package com.dravirix.ihome.main.reserve.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.dravirix.ihome.network.model.base.Response;
import com.dravirix.ihome.network.model.immediatereserve.ImmediateReserveRequest;
import com.dravirix.ihome.network.model.immediatereserve.ImmediateReserveResponse;
import com.dravirix.ihome.network.model.immediatereserve.ReserveRequest;
import com.dravirix.ihome.network.model.immediatereserve.ReserveResponse;
import com.dravirix.ihome.network.model.immediatereserve.UpSelectTimeRequest;

/**
 * Describe:预约相关API
 */
public interface ReserveApi {
    /**
     * 进入预约界面
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("apiread/parklot/reserve/enter")
    Call<ImmediateReserveResponse> enterReserve(@Body ImmediateReserveRequest request);

    /**
     * 确认预约
     */
    @POST("apiwrite/reserve/confirm")
    Call<ReserveResponse> confirmReserve(@Body ReserveRequest request);

    /**
     * 上传选中时间
     */
    @POST("apiwrite/reserve/saveSelect")
    Call<Response> saveSelectTime(@Body UpSelectTimeRequest request);
}

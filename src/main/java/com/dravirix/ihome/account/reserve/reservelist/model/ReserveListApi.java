/*
 * Declares one Retrofit read; a ReserveListReq is sent as the POST body and the reply is parsed
 * into ReserveListRes.
 */
package com.dravirix.ihome.account.reserve.reservelist.model;

import com.dravirix.ihome.account.reserve.reservelist.model.entity.ReserveListReq;
import com.dravirix.ihome.account.reserve.reservelist.model.entity.ReserveListRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 预约列表
 */
public interface ReserveListApi {
    @POST("apiread/reserve/list")
    Call<ReserveListRes> getReserveList(@Body ReserveListReq request);
}

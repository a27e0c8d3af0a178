/*
 * Retrofit declaration of one activity-list call; an ActionCenterReq is sent as the POST body and
 * the reply is parsed into ActionCenterRes.
 */
package com.dravirix.ihome.account.actioncenter.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.account.actioncenter.model.entity.ActionCenterReq;
import com.dravirix.ihome.account.actioncenter.model.entity.ActionCenterRes;

/**
 * 活动中心: the actions of a state (1 home popup, 2 list), a page at a time.
 */
public interface ActionCenterModel {

    /**
     * The path is relative, so it resolves against the base URL of the Retrofit instance that
     * creates this service.
     */
    @POST("apiread/activity/list")
    Call<ActionCenterRes> queryActionCenter(@Body ActionCenterReq request);

}

/*
 * Declares the two Retrofit calls behind ManagerLockContract: a read of one list page and a write
 * that sends a command to several locks.
 */
package com.dravirix.ihome.account.connectlock.service;

import com.dravirix.ihome.account.connectlock.model.ManagerLockControlReq;
import com.dravirix.ihome.account.connectlock.model.ManagerLockControlRes;
import com.dravirix.ihome.account.connectlock.model.ManagerLockListReq;
import com.dravirix.ihome.account.connectlock.model.ManagerLockListRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service for a lot manager's locks: the list and a command to several locks.
 */
public interface ManagerLockService {
    @POST("apiread/lock/manager/list")
    Call<ManagerLockListRes> getLockList(@Body ManagerLockListReq request);

    /**
     * Writes sit under apiwrite and reads under apiread, as in the other services here.
     */
    @POST("apiwrite/lock/manager/control")
    Call<ManagerLockControlRes> controlLocks(@Body ManagerLockControlReq request);
}

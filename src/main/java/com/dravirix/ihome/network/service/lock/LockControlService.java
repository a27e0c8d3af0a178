/*
 * Both methods post the same body to the same path and get the same answer type, so they behave
 * the same; a change to the path must be made on both.
 */
package com.dravirix.ihome.network.service.lock;

import com.dravirix.ihome.network.model.lock.LockControlRequest;
import com.dravirix.ihome.network.model.lock.LockControlResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Raises (command 1) or lowers (command 2) a parking lock; the presenter and the Bluetooth helper
 * call it under two names.
 */
public interface LockControlService {

    @POST("apiwrite/lock/control")
    Call<LockControlResponse> controlLock(@Body LockControlRequest request);

    @POST("apiwrite/lock/control")
    Call<LockControlResponse> lockControl(@Body LockControlRequest request);
}

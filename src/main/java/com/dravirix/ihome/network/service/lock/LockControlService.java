package com.dravirix.ihome.network.service.lock;

import com.dravirix.ihome.network.model.lock.LockControlRequest;
import com.dravirix.ihome.network.model.lock.LockControlResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service: POST apiwrite/lock/control.
 */
public interface LockControlService {
    @POST("apiwrite/lock/control")
    Call<LockControlResponse> controlLock(@Body LockControlRequest request);
}

/*
 * Turns Retrofit callbacks into a two-method ResultListener. Transport failures and unusable
 * replies both show a fixed network-error toast and call onError; any other reply is passed on
 * whole to onSuccess.
 */
package com.dravirix.ihome.network.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.util.ToastUtil;

public class ResponseCallback<T> implements Callback<T> {

    ResultListener listener;

    public ResponseCallback(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Only an exact 200 that has a body counts as success; a 204 has no body and a 201 fails
        // the code check, so both go to onError.
        if ((response == null) || (response.body() == null) || (response.code() != 200)) {
            ToastUtil.showToastWithAppContext("网络连接异常");
            listener.onError();
        } else {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ToastUtil.showToastWithAppContext("网络连接异常");
        listener.onError();
    }

    public interface ResultListener<T>{
        void onSuccess(Response<T> response);
        void onError();
    }
}

package com.dravirix.ihome.network.callback;

import a.b_2;
import a.d;
import a.l;

import com.dravirix.ihome.util.ToastUtil;

public class ResponseCallback<T> implements d<T> {

    ResultListener listener;

    public ResponseCallback(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(b_2<T> call, l<T> response) {
        if ((response == null) || (response.c() == null) || (response.a() != 200)) {
            ToastUtil.showToastWithAppContext("网络连接异常");
            listener.onError();
        } else {
            listener.onSuccess(response);
        }
    }

    @Override
    public void a(b_2<T> call, Throwable t) {
        ToastUtil.showToastWithAppContext("网络连接异常");
        listener.onError();
    }

    public interface ResultListener<T>{
        void onSuccess(l<T> response);
        void onError();
    }
}

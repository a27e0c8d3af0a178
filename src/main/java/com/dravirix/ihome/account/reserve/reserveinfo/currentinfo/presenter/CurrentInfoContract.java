/*
 * Defines the view callbacks and the presenter for fetching one order's details by id. The
 * presenter builds a request from the id and the current epoch milliseconds, enqueues it on a
 * Retrofit service and forwards the outcome to the attached view.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.presenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.model.CurrentInfoApi;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.model.entity.OrderInfoReq;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.model.entity.OrderInfoRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;

public class CurrentInfoContract {
    public interface CurrentInfoView extends BaseView {
        void onOrderInfoLoaded(Response<OrderInfoRes> res);
        void onNetworkError();
    }

    public static class CurrentInfoPresenter extends BasePresenter<CurrentInfoView> {
        public void loadOrderInfo(int orderId) {
            OrderInfoReq req = new OrderInfoReq(orderId, System.currentTimeMillis());
            Call<OrderInfoRes> call = ApiConfig.createService(CurrentInfoApi.class).getOrderInfo(req);
            // Retrofit calls onResponse for any HTTP reply, including error status codes, so the
            // view receives those too. onFailure covers transport or conversion failures.
            call.enqueue(new Callback<OrderInfoRes>() {
                @Override
                public void onResponse(Call<OrderInfoRes> call, Response<OrderInfoRes> res) {
                    // Skipped when no view is attached by the time the reply arrives.
                    if (view != null) {
                        view.onOrderInfoLoaded(res);
                    }
                }

                @Override
                public void onFailure(Call<OrderInfoRes> call, Throwable t) {
                    if (view != null) {
                        view.onNetworkError();
                    }
                }
            });
        }
    }
}

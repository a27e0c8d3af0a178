/*
 * Sends a cancel request for one reservation and hands the raw HTTP response to an attached view.
 * The presenter builds a Retrofit service from ApiConfig, pairs the order id with the current time
 * in milliseconds as a string, and enqueues the call. On any HTTP response, the view's
 * showCancelResult receives the whole Response, so it is up to the view to check the status and
 * body. A transport failure only shows a toast and never reaches the view.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.cancel;

import com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.model.CancelReserveApi;
import com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.model.entity.ReserveCancelRequest;
import com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.model.entity.ReserveCancelResponse;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.support.annotation.NonNull;

/**
 * @Description: 取消预约Presenter
 */

public class CancelReserveContract {

    public interface CancelView extends BaseView {
        void showCancelResult(Response<ReserveCancelResponse> cancelResponse);
    }

    public static class CancelPresenter extends BasePresenter<CancelView> {

        /**
         * Nothing is returned here: each call creates a new service and an asynchronous request,
         * and the result arrives later through the callback.
         */
        public void cancelReserve(int orderId) {
            CancelReserveApi cancelReserveApi = ApiConfig.createService(CancelReserveApi.class);
            ReserveCancelRequest request = new
                    ReserveCancelRequest(orderId, "" + System.currentTimeMillis());
            cancelReserveApi.cancelReserve(request).enqueue(new Callback<ReserveCancelResponse>() {
                @Override
                public void onResponse(@NonNull Call<ReserveCancelResponse> call,
                              @NonNull Response<ReserveCancelResponse> response) {
                    // If the view was detached before the callback fires, the response is dropped.
                    if (mView != null) {
                        mView.showCancelResult(response);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ReserveCancelResponse> call, @NonNull Throwable t) {
                    ToastUtil.showToastWithAppContext("网络连接异常");
                }
            });
        }
    }
}

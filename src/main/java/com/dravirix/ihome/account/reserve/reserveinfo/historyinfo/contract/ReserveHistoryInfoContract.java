/*
 * Pairs a view with a presenter that cancels one reservation order through ReserveCancelService.
 * The order id alone builds the request. The raw Response goes to the view while it is attached,
 * and a failed call shows a toast and then calls showNetworkError.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.contract;

import com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.api.ReserveCancelService;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.park.reservecancel.ReserveCancelRequest;
import com.dravirix.ihome.network.model.park.reservecancel.ReserveCancelResponse;
import com.dravirix.ihome.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Contract of the reservation history detail: cancelling the shown order.
 */
public class ReserveHistoryInfoContract {

    public interface View extends BaseView {
        /**
         * The Response arrives unchecked, so the view must read success or errcode from it itself.
         */
        void onCancelResponse(Response<ReserveCancelResponse> response);

        void showNetworkError();
    }

    public static class Presenter extends BasePresenter<View> {

        public void cancelOrder(int orderId) {
            ApiConfig.createService(ReserveCancelService.class)
                    .cancelReserve(new ReserveCancelRequest(orderId))
                    .enqueue(new Callback<ReserveCancelResponse>() {
                        @Override
                        public void onResponse(Call<ReserveCancelResponse> call, Response<ReserveCancelResponse> response) {
                            if (mView != null) mView.onCancelResponse(response);
                        }

                        @Override
                        public void onFailure(Call<ReserveCancelResponse> call, Throwable t) {
                            // The toast goes through the application context, so it appears
                            // whether or not the view is still attached; only the view callback is
                            // guarded.
                            ToastUtil.showToastWithAppContext("网络连接异常");
                            if (mView != null) mView.showNetworkError();
                        }
                    });
        }
    }
}

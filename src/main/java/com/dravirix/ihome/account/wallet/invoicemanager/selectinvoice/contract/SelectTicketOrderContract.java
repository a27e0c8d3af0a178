/*
 * Fetches one page of invoiceable orders for the logged-in user and hands the outcome to an
 * attached view. The presenter builds a request from the user id read through UserUtil, the page
 * number and the current time in milliseconds. It enqueues the request, so the reply arrives later
 * through a callback. Any HTTP response, successful or not, goes to showOrders for the view to
 * judge, while a transport failure shows a toast and asks the view to end its refresh indicators.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.selectinvoice.contract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.account.wallet.invoicemanager.selectinvoice.service.SelectTicketOrderService;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.invoice.selectOrder.SelectOrderRequest;
import com.dravirix.ihome.network.model.invoice.selectOrder.SelectOrderResponse;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;

public class SelectTicketOrderContract {
    public static class SelectOrderPresenter extends BasePresenter<SelectOrderView> {
        public void loadOrders(Context context, int pageNumber) {
            SelectTicketOrderService selectTicketOrderService = ApiConfig.createService(SelectTicketOrderService.class);
            int uid = UserUtil.getUser(context).getUserId();
            long t = System.currentTimeMillis();
            SelectOrderRequest request = new SelectOrderRequest(uid, pageNumber, t);
            selectTicketOrderService.selectOrder(request).enqueue(new Callback<SelectOrderResponse>() {
                @Override
                public void onResponse(Call<SelectOrderResponse> call, Response<SelectOrderResponse> response) {
                    // A result is dropped when no view is attached.
                    if (view != null) {
                        view.showOrders(response);
                    }
                }

                @Override
                public void onFailure(Call<SelectOrderResponse> call, Throwable throwable) {
                    ToastUtil.showToastWithAppContext("网络连接异常");
                    // The toast is shown even when no view is attached; only the view callback is
                    // skipped.
                    if (view != null) {
                        view.finishRefreshing();
                    }
                }
            });
        }
    }

    public interface SelectOrderView extends BaseView {
        /**
         * Receives the raw Retrofit response, so checking the status code and body is the view's
         * job.
         */
        void showOrders(Response<SelectOrderResponse> response);

        /** Ends a refresh or load-more whose request failed. */
        void finishRefreshing();
    }
}

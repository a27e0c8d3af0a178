/*
 * Defines the MVP pair for the bill detail screen: a view interface the activity implements, and a
 * presenter that builds a BillDetailRequest and sends it through a Retrofit service from
 * ApiConfig. The presenter routes the asynchronous result back to the attached view. It keeps no
 * state of its own beyond the inherited view reference, which each callback checks for null.
 */
package com.dravirix.ihome.account.wallet.mybill.billdetail.presenter;

import retrofit2.Response;

import com.dravirix.ihome.account.wallet.mybill.billdetail.service.BillDetailService;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.bill.BillDetailRequest;
import com.dravirix.ihome.network.model.bill.BillDetailResponse;

/**
 * BillDetailActivity的Presenter
 */

public class BillDetailContract {

    /**
     * showBillDetail receives the raw Retrofit response, so checking the status in the body is
     * left to the implementing view.
     */
    public interface BillDetailView extends BaseView {

        /**
         * 显示账单详情
         *
         * @param response 账单详情
         */
        void showBillDetail(Response<BillDetailResponse> response);

        /**
         * Called from the presenter's onError callback instead of showBillDetail.
         */
        void showNetworkError();
    }

    public static class BillDetailPresenter extends BasePresenter<BillDetailView> {

        public BillDetailPresenter() {
        }

        /**
         * 加载账单详情
         *
         */
        public void loadBillDetail(int billType, String serialNumber) {
            // The request carries the serial number, the bill type and the current epoch
            // milliseconds as a string, so each call builds a fresh request.
            BillDetailRequest request = new BillDetailRequest(serialNumber, billType, "" + System.currentTimeMillis());
            // A service instance is created on every call and the call is enqueued, so results
            // arrive later on the callback; the response is passed through without inspecting its
            // body.
            ApiConfig.createService(BillDetailService.class)
                    .getBillDetail(request)
                    .enqueue(new ResponseCallback(new ResponseCallback.ResultListener() {
                        @Override
                        public void onError() {
                            // The view may have been detached while the request was in flight; the
                            // null check drops the result instead of dereferencing null.
                            if (view != null) {
                                view.showNetworkError();
                            }
                        }

                        @Override
                        public void onSuccess(Response response) {
                            if (view != null) {
                                view.showBillDetail(response);
                            }
                        }
                    }));
        }
    }
}

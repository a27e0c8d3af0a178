/*
 * Defines the MVP pair for the bill list: a view interface, and a presenter that looks up the
 * stored user and builds a paged BillRequest for one month. The presenter sends it through a
 * Retrofit service from ApiConfig and hands the raw response to the attached view. Results arrive
 * asynchronously, and each callback checks the inherited view reference for null first.
 */
package com.dravirix.ihome.account.wallet.mybill.billlist.presenter;

import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.account.wallet.mybill.billlist.service.BillListService;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.bill.BillRequest;
import com.dravirix.ihome.network.model.bill.BillResponse;
import com.dravirix.ihome.util.UserUtil;

/**
 * 账单列表的Presenter
 */

public class BillListContract {

    /**
     * onBillListLoaded receives the unchecked Retrofit response; reading its status and data is
     * the view's job.
     */
    public interface BillListView extends BaseView {

        /**
         * 显示账单列表
         *
         * @param response 账单列表
         */
        void onBillListLoaded(Response<BillResponse> response);

        void showNetworkError();
    }

    public static class BillListPresenter extends BasePresenter<BillListView> {

        public BillListPresenter() {
        }

        /**
         * 加载账单列表
         */
        public void loadBillList(Context mContext, int pageIndex, int loadMethod, String month) {
            // The context is used only to read the saved user, whose id goes into the request.
            UserBean user = UserUtil.getUser(mContext);
            // With no stored user, no request is sent and the view gets neither onBillListLoaded nor
            // showNetworkError.
            if (user != null) {
                // pageIndex, loadMethod and month are forwarded unchanged; the timestamp string is
                // taken fresh on each call.
                BillRequest request = new BillRequest(user.getUserId(), pageIndex, loadMethod, month, "" + System.currentTimeMillis());

                // A service instance is created on each call and the call is enqueued, so one of
                // the two callbacks below runs later.
                ApiConfig.createService(BillListService.class)
                        .getBillList(request)
                        .enqueue(new ResponseCallback(new ResponseCallback.ResultListener() {
                            @Override
                            public void onError() {
                                // A view detached before the response arrives is skipped rather
                                // than dereferenced.
                                if (view != null) {
                                    view.showNetworkError();
                                }
                            }

                            @Override
                            public void onSuccess(Response response) {
                                if (view != null) {
                                    view.onBillListLoaded(response);
                                }
                            }
                        }));
            }
        }
    }
}

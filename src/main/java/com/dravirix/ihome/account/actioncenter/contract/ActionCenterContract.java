/*
 * Loads one page of action center entries and hands the outcome to a view. The presenter builds
 * the service from ApiConfig for ActionCenterModel and enqueues queryActionCenter asynchronously.
 * Retrofit calls onResponse for any HTTP reply, including error statuses, so the view must check
 * the status itself. It calls onFailure only when no usable reply arrives, and the presenter then
 * calls showNetworkError. Both callbacks drop the result when the inherited view field is null.
 */
package com.dravirix.ihome.account.actioncenter.contract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.account.actioncenter.model.ActionCenterModel;
import com.dravirix.ihome.account.actioncenter.model.entity.ActionCenterReq;
import com.dravirix.ihome.account.actioncenter.model.entity.ActionCenterRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;

public class ActionCenterContract {

    public static class ActionCenterPresenter extends BasePresenter<ActionCenterView> {

        public void loadActionCenter(ActionCenterReq actionCenterReq) {
            ApiConfig.createService(ActionCenterModel.class).queryActionCenter(actionCenterReq)
                    .enqueue(new Callback<ActionCenterRes>() {
                        @Override
                        public void onResponse(Call<ActionCenterRes> call, Response<ActionCenterRes> response) {
                            if (view != null) {
                                view.showActionCenter(response);
                            }
                        }

                        @Override
                        public void onFailure(Call<ActionCenterRes> call, Throwable error) {
                            if (view != null) {
                                view.showNetworkError();
                            }
                        }
                    });
        }
    }

    public interface ActionCenterView extends BaseView {

        void showNetworkError();

        void showActionCenter(Response<ActionCenterRes> response);
    }
}

/*
 * Contract for changing a publish entry. modify sends the caller's PublishModifyReq
 * asynchronously. Any HTTP response goes to onModifySuccess and a failed call goes to
 * onModifyError, but only while a view is set.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.presenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.account.mycarport.publishcarport.model.PublishModifyService;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishModifyReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishModifyRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;

public class PublishModifyContract {
    public interface PublishModifyView extends BaseView {
        /**
         * Also called for non-2xx responses, so the implementation must check the status and body
         * before treating the change as done.
         */
        void onModifySuccess(Response<PublishModifyRes> response);

        void onModifyError();
    }

    public static class PublishModifyPresenter extends BasePresenter<PublishModifyContract.PublishModifyView> {
        public void modify(Context context, PublishModifyReq req) {
            // The request is enqueued, so modify returns at once and the view hears back later
            // through one of the two callbacks.
            ApiConfig.createService(PublishModifyService.class).modifyPublish(req).enqueue(new Callback<PublishModifyRes>() {
                @Override
                public void onResponse(Call<PublishModifyRes> call, Response<PublishModifyRes> response) {
                    if (view != null) {
                        view.onModifySuccess(response);
                    }
                }

                @Override
                public void onFailure(Call<PublishModifyRes> call, Throwable t) {
                    if (view != null) {
                        view.onModifyError();
                    }
                }
            });
        }
    }
}

package com.dravirix.ihome.account.mycarport.publishcarport.presenter;

import a.b_2;
import a.d;
import a.l;

import android.content.Context;

import com.dravirix.ihome.account.mycarport.publishcarport.model.PublishModifyService;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishModifyReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishModifyRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;

/**
 * Pairs the view callbacks with a presenter that sends one modify request.
 */
public class PublishModifyContract {
    public interface PublishModifyView extends BaseView {
        void onModifySuccess(l<PublishModifyRes> response);

        void onModifyError();
    }

    public static class PublishModifyPresenter extends BasePresenter<PublishModifyContract.PublishModifyView> {
        /**
         * The response overload forwards every response to onModifySuccess without checking its
         * status. The Throwable overload reports onModifyError.
         */
        public void modify(Context context, PublishModifyReq req) {
            ApiConfig.createService(PublishModifyService.class).modifyPublish(req).a(new d<PublishModifyRes>() {
                @Override
                public void a(b_2<PublishModifyRes> call, l<PublishModifyRes> response) {
                    // If view is null when the result arrives, the result is dropped.
                    if (view != null) {
                        view.onModifySuccess(response);
                    }
                }

                @Override
                public void a(b_2<PublishModifyRes> call, Throwable t) {
                    if (view != null) {
                        view.onModifyError();
                    }
                }
            });
        }
    }
}

/*
 * Contract for two publish lookups. queryNumber builds its request from the stored user's id, the
 * given parking number and the current time, and its answer has the same PublishListRes shape as
 * the carport list. queryTime sends a request built by the caller. Both send a failed call to the
 * single onQueryError, so the view cannot tell which lookup failed.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.presenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.account.mycarport.carportlist.model.entity.PublishListRes;
import com.dravirix.ihome.account.mycarport.publishcarport.model.PublishQueryNumberService;
import com.dravirix.ihome.account.mycarport.publishcarport.model.PublishQueryTimeService;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishQueryNumberReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishQueryTimeReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishQueryTimeRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.util.UserUtil;

public class PublishQueryContract {
    public interface PublishQueryView extends BaseView {
        /**
         * Uses the list response type, so the result can be handled the same way as a page of the
         * carport list.
         */
        void onQueryNumberLoaded(Response<PublishListRes> response);

        void onQueryTimeLoaded(Response<PublishQueryTimeRes> response);

        /**
         * Shared by both queries and called only on a transport or conversion failure, not on an
         * HTTP error status.
         */
        void onQueryError();
    }

    public static class PublishQueryPresenter extends BasePresenter<PublishQueryContract.PublishQueryView> {
        public void queryNumber(Context context, String parklocNumber) {
            // The timestamp is the current time in milliseconds as a string, and the user comes
            // from UserUtil for the given context.
            PublishQueryNumberReq req = new PublishQueryNumberReq(UserUtil.getUser(context).getUserId(),
                    parklocNumber, "" + System.currentTimeMillis());
            ApiConfig.createService(PublishQueryNumberService.class).queryByNumber(req).enqueue(new Callback<PublishListRes>() {
                @Override
                public void onResponse(Call<PublishListRes> call, Response<PublishListRes> response) {
                    if (view != null) {
                        view.onQueryNumberLoaded(response);
                    }
                }

                @Override
                public void onFailure(Call<PublishListRes> call, Throwable t) {
                    if (view != null) {
                        view.onQueryError();
                    }
                }
            });
        }

        public void queryTime(PublishQueryTimeReq req) {
            // The caller supplies the complete time request, so no user or timestamp is added
            // here.
            ApiConfig.createService(PublishQueryTimeService.class).queryPublishTime(req).enqueue(new Callback<PublishQueryTimeRes>() {
                @Override
                public void onResponse(Call<PublishQueryTimeRes> call, Response<PublishQueryTimeRes> response) {
                    if (view != null) {
                        view.onQueryTimeLoaded(response);
                    }
                }

                @Override
                public void onFailure(Call<PublishQueryTimeRes> call, Throwable t) {
                    // The same error callback as queryNumber, so a view that runs both lookups at
                    // once cannot tell which one failed.
                    if (view != null) {
                        view.onQueryError();
                    }
                }
            });
        }
    }
}

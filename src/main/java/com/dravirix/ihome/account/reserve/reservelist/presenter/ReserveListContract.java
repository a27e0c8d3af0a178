/*
 * Loads one page of the signed-in user's reservations and forwards the outcome to an attached
 * view. The presenter reads the user id from UserUtil with the given Context, builds a request
 * with the page number and current time, and enqueues it through a Retrofit service from
 * ApiConfig. Every HTTP response, successful or not, goes to showReserveList unchanged; a
 * transport failure calls showNetworkError instead. Both paths skip the view when mView is null.
 */
package com.dravirix.ihome.account.reserve.reservelist.presenter;

import com.dravirix.ihome.account.reserve.reservelist.model.ReserveListApi;
import com.dravirix.ihome.account.reserve.reservelist.model.entity.ReserveListReq;
import com.dravirix.ihome.account.reserve.reservelist.model.entity.ReserveListRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.util.UserUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * @Description: 预约列表Presenter
 */

public class ReserveListContract {

    public interface ReserveListView extends BaseView {
        void showReserveList(Response<ReserveListRes> reserveListRes);

        void showNetworkError();
    }

    public static class ReserveListPresenter extends BasePresenter<ReserveListView> {

        /**
         * pageNum is sent as given: the activity resets it to 0 for a refresh and advances it only
         * after a full page.
         */
        public void loadReserveList(Context context, int pageNum) {
            ReserveListApi reserveListApi = ApiConfig.createService(ReserveListApi.class);
            int userId = UserUtil.getUser(context).getUserId();
            ReserveListReq request = new ReserveListReq(userId, pageNum,
                    System.currentTimeMillis());
            reserveListApi.getReserveList(request).enqueue(new Callback<ReserveListRes>() {
                @Override
                public void onResponse(@NonNull Call<ReserveListRes> call,
                              @NonNull Response<ReserveListRes> response) {
                    if (mView != null) {
                        mView.showReserveList(response);
                    }
                }

                @Override
                public void onFailure(Call<ReserveListRes> call, Throwable t) {
                    if (mView != null) {
                        mView.showNetworkError();
                    }
                }
            });
        }
    }
}

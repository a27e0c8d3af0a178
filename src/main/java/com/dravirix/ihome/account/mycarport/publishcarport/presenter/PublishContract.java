/*
 * Holds the publish screen's view callbacks and a presenter that sends four independent Retrofit
 * requests: publish number, minimum time, publish parking and manager. Each request is enqueued
 * asynchronously and reports back to its own pair of view methods: Loaded for any HTTP response,
 * Error when the call itself fails. The only shared state is the inherited view field, checked
 * before every callback, so a result that arrives while no view is set is dropped. The requests do
 * not depend on each other and may be in flight at the same time, in any order.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.presenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.account.mycarport.publishcarport.model.PublishManagerService;
import com.dravirix.ihome.account.mycarport.publishcarport.model.PublishMinTimeService;
import com.dravirix.ihome.account.mycarport.publishcarport.model.PublishNumService;
import com.dravirix.ihome.account.mycarport.publishcarport.model.PublishParkingService;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishManagerReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishManagerRes;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishMinTimeReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishMinTimeRes;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishNumReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishNumRes;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishParkingReq;
import com.dravirix.ihome.account.mycarport.publishcarport.model.entity.PublishParkingRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.util.UserUtil;

public class PublishContract {
    /**
     * The Loaded methods receive the raw Response, including non-2xx codes, so implementations
     * must check the status and body. The Error methods run only when Retrofit reports a network
     * or conversion failure.
     */
    public interface PublishView extends BaseView {
        void onNumLoaded(Response<PublishNumRes> response);

        void onNumError();

        void onMinTimeLoaded(Response<PublishMinTimeRes> response);

        void onMinTimeError();

        void onParkingLoaded(Response<PublishParkingRes> response);

        void onParkingError();

        void onManagerLoaded(Response<PublishManagerRes> response);

        void onManagerError();
    }

    /**
     * Callers build the request objects for every method except loadMinTime, which builds its own
     * from the stored user.
     */
    public static class PublishPresenter extends BasePresenter<PublishView> {
        public void loadNum(PublishNumReq req) {
            // A new service proxy is created on each call. On Android, Retrofit delivers enqueue
            // callbacks on the main thread, so the view may update widgets directly.
            ApiConfig.createService(PublishNumService.class).queryPublishNum(req).enqueue(new Callback<PublishNumRes>() {
                @Override
                public void onResponse(Call<PublishNumRes> call, Response<PublishNumRes> response) {
                    if (view != null) {
                        view.onNumLoaded(response);
                    }
                }

                @Override
                public void onFailure(Call<PublishNumRes> call, Throwable t) {
                    if (view != null) {
                        view.onNumError();
                    }
                }
            });
        }

        public void loadMinTime(Context context, int carportId) {
            // A carportId above 0 selects the constructor that includes it, while 0 or a negative
            // id sends only the user id and timestamp. For example, 5 yields a three-field request
            // and -1 a two-field one. The timestamp is the current time in milliseconds, turned
            // into a string.
            PublishMinTimeReq req = carportId > 0 ? new PublishMinTimeReq(UserUtil.getUser(context).getUserId(),
                    carportId, "" + System.currentTimeMillis()) : new PublishMinTimeReq(UserUtil.getUser(context).getUserId(),
                    "" + System.currentTimeMillis());
            ApiConfig.createService(PublishMinTimeService.class).queryMinTime(req).enqueue(new Callback<PublishMinTimeRes>() {
                @Override
                public void onResponse(Call<PublishMinTimeRes> call, Response<PublishMinTimeRes> response) {
                    if (view != null) {
                        view.onMinTimeLoaded(response);
                    }
                }

                @Override
                public void onFailure(Call<PublishMinTimeRes> call, Throwable t) {
                    if (view != null) {
                        view.onMinTimeError();
                    }
                }
            });
        }

        public void loadParking(PublishParkingReq req) {
            // Sends the caller's publish request. The outcome reaches onParkingLoaded or
            // onParkingError.
            ApiConfig.createService(PublishParkingService.class).publishParking(req).enqueue(new Callback<PublishParkingRes>() {
                @Override
                public void onResponse(Call<PublishParkingRes> call, Response<PublishParkingRes> response) {
                    if (view != null) {
                        view.onParkingLoaded(response);
                    }
                }

                @Override
                public void onFailure(Call<PublishParkingRes> call, Throwable t) {
                    if (view != null) {
                        view.onParkingError();
                    }
                }
            });
        }

        public void loadManager(PublishManagerReq req) {
            // Manager query. The outcome reaches onManagerLoaded or onManagerError.
            ApiConfig.createService(PublishManagerService.class).queryManager(req).enqueue(new Callback<PublishManagerRes>() {
                @Override
                public void onResponse(Call<PublishManagerRes> call, Response<PublishManagerRes> response) {
                    if (view != null) {
                        view.onManagerLoaded(response);
                    }
                }

                @Override
                public void onFailure(Call<PublishManagerRes> call, Throwable t) {
                    if (view != null) {
                        view.onManagerError();
                    }
                }
            });
        }

    }
}

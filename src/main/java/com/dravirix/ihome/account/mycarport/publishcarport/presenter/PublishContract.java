package com.dravirix.ihome.account.mycarport.publishcarport.presenter;

import a.b_2;
import a.d;
import a.l;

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

/**
 * Four independent requests, each with its own success and error callback on the view.
 */
public class PublishContract {
    public interface PublishView extends BaseView {
        void onNumLoaded(l<PublishNumRes> response);

        void onNumError();

        void onMinTimeLoaded(l<PublishMinTimeRes> response);

        void onMinTimeError();

        void onParkingLoaded(l<PublishParkingRes> response);

        void onParkingError();

        void onManagerLoaded(l<PublishManagerRes> response);

        void onManagerError();
    }

    /**
     * Every success callback receives the raw response without a status check, so the view must
     * check codes itself. Errors are reported only through the Throwable overloads.
     */
    public static class PublishPresenter extends BasePresenter<PublishView> {
        public void loadNum(PublishNumReq req) {
            ApiConfig.createService(PublishNumService.class).queryPublishNum(req).a(new d<PublishNumRes>() {
                @Override
                public void a(b_2<PublishNumRes> call, l<PublishNumRes> response) {
                    // If view is null when the result arrives, the result is dropped. The same
                    // applies to every callback below.
                    if (view != null) {
                        view.onNumLoaded(response);
                    }
                }

                @Override
                public void a(b_2<PublishNumRes> call, Throwable t) {
                    if (view != null) {
                        view.onNumError();
                    }
                }
            });
        }

        /**
         * Builds the request with the current user id and the current time in milliseconds as a
         * decimal string.
         */
        public void loadMinTime(Context context, int carportId) {
            // A carportId above 0 is put in the request. Zero or a negative id uses the
            // constructor without one.
            PublishMinTimeReq req = carportId > 0 ? new PublishMinTimeReq(UserUtil.getUser(context).getUserId(),
                    carportId, "" + System.currentTimeMillis()) : new PublishMinTimeReq(UserUtil.getUser(context).getUserId(),
                    "" + System.currentTimeMillis());
            ApiConfig.createService(PublishMinTimeService.class).queryMinTime(req).a(new d<PublishMinTimeRes>() {
                @Override
                public void a(b_2<PublishMinTimeRes> call, l<PublishMinTimeRes> response) {
                    if (view != null) {
                        view.onMinTimeLoaded(response);
                    }
                }

                @Override
                public void a(b_2<PublishMinTimeRes> call, Throwable t) {
                    if (view != null) {
                        view.onMinTimeError();
                    }
                }
            });
        }

        public void loadParking(PublishParkingReq req) {
            ApiConfig.createService(PublishParkingService.class).publishParking(req).a(new d<PublishParkingRes>() {
                @Override
                public void a(b_2<PublishParkingRes> call, l<PublishParkingRes> response) {
                    if (view != null) {
                        view.onParkingLoaded(response);
                    }
                }

                @Override
                public void a(b_2<PublishParkingRes> call, Throwable t) {
                    if (view != null) {
                        view.onParkingError();
                    }
                }
            });
        }

        /**
         * The request object is passed through unchanged, as in loadNum and loadParking.
         */
        public void loadManager(PublishManagerReq req) {
            ApiConfig.createService(PublishManagerService.class).queryManager(req).a(new d<PublishManagerRes>() {
                @Override
                public void a(b_2<PublishManagerRes> call, l<PublishManagerRes> response) {
                    if (view != null) {
                        view.onManagerLoaded(response);
                    }
                }

                @Override
                public void a(b_2<PublishManagerRes> call, Throwable t) {
                    if (view != null) {
                        view.onManagerError();
                    }
                }
            });
        }

    }
}

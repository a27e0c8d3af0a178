package com.dravirix.ihome.account.mycarport.publishcarport.presenter;

import a.b_2;
import a.d;
import a.l;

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

/**
 * Both queries share onQueryError, so the view cannot tell which request failed.
 */
public class PublishQueryContract {
    public interface PublishQueryView extends BaseView {
        /**
         * The by-number query returns PublishListRes, the same type the carport list uses.
         */
        void onQueryNumberLoaded(l<PublishListRes> response);

        void onQueryTimeLoaded(l<PublishQueryTimeRes> response);

        void onQueryError();
    }

    public static class PublishQueryPresenter extends BasePresenter<PublishQueryContract.PublishQueryView> {
        /**
         * The request carries the current user id, the given number and the current time in
         * milliseconds as a string.
         */
        public void queryNumber(Context context, String parklocNumber) {
            PublishQueryNumberReq req = new PublishQueryNumberReq(UserUtil.getUser(context).getUserId(),
                    parklocNumber, "" + System.currentTimeMillis());
            ApiConfig.createService(PublishQueryNumberService.class).queryByNumber(req).a(new d<PublishListRes>() {
                @Override
                public void a(b_2<PublishListRes> call, l<PublishListRes> response) {
                    // If view is null when the result arrives, the result is dropped. Success is
                    // forwarded without a status check.
                    if (view != null) {
                        view.onQueryNumberLoaded(response);
                    }
                }

                @Override
                public void a(b_2<PublishListRes> call, Throwable t) {
                    if (view != null) {
                        view.onQueryError();
                    }
                }
            });
        }

        /**
         * The caller builds the request, unlike queryNumber, which adds the user id and time
         * itself.
         */
        public void queryTime(PublishQueryTimeReq req) {
            ApiConfig.createService(PublishQueryTimeService.class).queryPublishTime(req).a(new d<PublishQueryTimeRes>() {
                @Override
                public void a(b_2<PublishQueryTimeRes> call, l<PublishQueryTimeRes> response) {
                    if (view != null) {
                        view.onQueryTimeLoaded(response);
                    }
                }

                @Override
                public void a(b_2<PublishQueryTimeRes> call, Throwable t) {
                    if (view != null) {
                        view.onQueryError();
                    }
                }
            });
        }
    }
}

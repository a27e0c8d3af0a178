package com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.presenter;

import a.b_2;
import a.d;
import a.l;

import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.model.CurrentInfoApi;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.model.entity.OrderInfoReq;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.model.entity.OrderInfoRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;

public class CurrentInfoContract {
    public interface CurrentInfoView extends BaseView {
        void onOrderInfoLoaded(l<OrderInfoRes> res);
        void onNetworkError();
    }

    public static class CurrentInfoPresenter extends BasePresenter<CurrentInfoView> {
        /**
         * Requests the details of one order. The request carries the current time in milliseconds
         * as a long, not as a string like the order list request.
         */
        public void loadOrderInfo(int orderId) {
            OrderInfoReq req = new OrderInfoReq(orderId, System.currentTimeMillis());
            b_2<OrderInfoRes> call = ApiConfig.createService(CurrentInfoApi.class).getOrderInfo(req);
            call.a(new d<OrderInfoRes>() {
                // A received response goes to onOrderInfoLoaded and the Throwable overload goes to
                // onNetworkError. Both skip the call when view is null at that moment.
                @Override
                public void a(b_2<OrderInfoRes> call, l<OrderInfoRes> res) {
                    if (view != null) {
                        view.onOrderInfoLoaded(res);
                    }
                }

                @Override
                public void a(b_2<OrderInfoRes> call, Throwable t) {
                    if (view != null) {
                        view.onNetworkError();
                    }
                }
            });
        }
    }
}

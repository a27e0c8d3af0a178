/*
 * Defines the contract between the order-detail screen and its presenter. The view receives either
 * a raw Retrofit response or a network-error signal, and the presenter fetches one order for the
 * logged-in user. The presenter never inspects the response body, so deciding success from the
 * error code is left to the view.
 */
package com.dravirix.ihome.account.order.orderinfo.contract;

import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.account.order.orderinfo.service.OrderInfoService;
import com.dravirix.ihome.network.model.order.OrderInfoRequest;
import com.dravirix.ihome.network.model.order.OrderInfoResponse;
import com.dravirix.ihome.util.UserUtil;

/**
 * 订单详情界面的MVP协议类
 */
public class OrderInfoContract {

    public interface OrderInfoView extends BaseView {

        void showOrderInfo(Response<OrderInfoResponse> data);

        void showNetworkError();
    }

    public static class OrderInfoPresenter extends BasePresenter<OrderInfoView> {

        public void loadOrderInfo(Context context, int orderId) {
            UserBean user = UserUtil.getUser(context);
            if (user != null) {
                // The request carries the user id, the order id and the current time in
                // milliseconds as a decimal string. With no stored user nothing is sent, and
                // neither view method is called.
                OrderInfoRequest request = new OrderInfoRequest(user.getUserId(), orderId, (System.currentTimeMillis() + ""));
                ApiConfig.createService(OrderInfoService.class)
                        .getOrderInfo(request)
                        .enqueue(new ResponseCallback(new ResponseCallback.ResultListener() {
                            @Override
                            public void onError() {
                                // The view may be detached by the time the call completes, so each
                                // callback checks it before use.
                                if (view != null) {
                                    view.showNetworkError();
                                }
                            }

                            @Override
                            public void onSuccess(Response response) {
                                if (view != null) {
                                    view.showOrderInfo(response);
                                }
                            }
                        }));
            }
        }
    }
}

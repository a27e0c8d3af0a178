/*
 * Defines the view callbacks and the presenter for loading a user's paged order list. The
 * presenter reads the current user from the context, builds a list request for the given page and
 * enqueues it on a Retrofit service. It then hands the result back to the attached view through
 * one of the two view callbacks.
 */
package com.dravirix.ihome.account.order.ordermanager.presenter;

import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.account.order.ordermanager.api.OrderManageApi;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.order.OrderManagerListRequest;
import com.dravirix.ihome.network.model.order.OrderManagerListResponse;
import com.dravirix.ihome.util.UserUtil;

/**
 * @desc 订单管理的契约类
 */
public class OrderManageContract {

    /**
     * Callbacks the presenter invokes when a list request returns data or fails.
     */
    public interface OrderManageView extends BaseView {
        void onOrderListLoaded(Response<OrderManagerListResponse> res);
        void onNetworkError();
    }

    public static class OrderManagePresenter extends BasePresenter<OrderManageView> {

           /**
            * When no user is stored, no request is sent and neither view callback fires. The third
            * request argument is the current epoch milliseconds turned into a decimal string.
            */
           public void loadOrders(Context context, int pageIndex) {
               UserBean user = UserUtil.getUser(context);
               if (user != null) {
                   OrderManagerListRequest request = new OrderManagerListRequest(
                           user.getUserId(), pageIndex, System.currentTimeMillis() + "");
                   ApiConfig.createService(OrderManageApi.class)
                           .getOrderList(request)
                           .enqueue(new ResponseCallback<>(new ResponseCallback.ResultListener<OrderManagerListResponse>() {
                               @Override
                               public void onError() {
                                   // The view field can be null by the time the asynchronous reply
                                   // arrives, so each callback checks it before forwarding.
                                   if (view != null) {
                                       view.onNetworkError();
                                   }
                               }

                               @Override
                               public void onSuccess(Response<OrderManagerListResponse> responseData) {
                                   if (view != null) {
                                       view.onOrderListLoaded(responseData);
                                   }
                               }
                           }));
               }
           }
    }
}

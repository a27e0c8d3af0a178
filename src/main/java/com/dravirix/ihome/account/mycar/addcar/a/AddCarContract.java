/*
 * Pairs a view interface with a presenter for adding a car plate. The activity calls addCarPlate
 * with the plate text, and the presenter builds a request from the stored user and posts it
 * through the AddCarApi service. The asynchronous response comes back to the view through
 * onAddCarResult.
 */
package com.dravirix.ihome.account.mycar.addcar.a;

import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.account.mycar.addcar.c.AddCarApi;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.carplate.addcar.AddCarPlateRequest;
import com.dravirix.ihome.network.model.carplate.addcar.AddCarPlateResponse;
import com.dravirix.ihome.util.UserUtil;

public class AddCarContract {

    /**
     * 添加车牌的view层接口
     */
    public interface AddCarView extends BaseView {
        void onAddCarResult(Response<AddCarPlateResponse> listApiResponse);
    }

    /**
     * 添加车牌的presenter类
     */
    public static class AddCarPresenter extends BasePresenter<AddCarView> {

        /**
         * 已登录时提交添加车牌的请求
         *
         * @param context  上下文
         * @param plateNum 车牌号
         */
        public void addCarPlate(Context context, String plateNum) {
            // When no user is stored the method returns without sending anything, so the view
            // never gets a callback.
            UserBean userBean = UserUtil.getUser(context);
            if (userBean != null) {
                // The third request field is the current time in milliseconds, written as a
                // decimal string.
                AddCarPlateRequest request = new AddCarPlateRequest(userBean.getUserId(), plateNum,
                        System.currentTimeMillis() + "");
                ApiConfig.createService(AddCarApi.class)
                        .addCarPlate(request)
                        .enqueue(new ResponseCallback(new ResponseCallback.ResultListener() {
                            @Override
                            public void onSuccess(Response addCarResponse) {
                                // The reply arrives later, so the view is checked because it may
                                // have been detached by then.
                                if (mView != null) {
                                    mView.onAddCarResult(addCarResponse);
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        }));
            }
        }
    }
}

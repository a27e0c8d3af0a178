/*
 * Pairs each login screen with a presenter that sends one request through LoginService and hands
 * the reply back to the view it holds. The presenter builds the request body with the current time
 * in milliseconds as a string. It enqueues the call, so the call runs asynchronously. A received
 * reply goes to the view's result method and a failed call to its error method. Each callback
 * first checks the view field, because it may be null when the reply arrives. The SMS code
 * presenter passes on only received replies, so on a failed call its view hears nothing.
 */
package com.dravirix.ihome.login.contract;

import retrofit2.Response;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.login.service.LoginService;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.login.LoginRequest;
import com.dravirix.ihome.network.model.login.LoginResponse;
import com.dravirix.ihome.network.model.sms.SecurityCodeRequest;
import com.dravirix.ihome.network.model.sms.SecurityCodeResponse;

/**
 * Groups the login's views and presenters: the login with a phone number, and the SMS code sent
 * to it.
 */
public class LoginContract {

    /**
     * The splash takes the reply as showLoginResult, the login screen as onLoginResult.
     */
    public interface LoginView extends BaseView {

        /**
         * Forwards to onLoginResult by default, so a view that overrides only one of the two
         * methods still receives the reply.
         */
        default void showLoginResult(Response<LoginResponse> response) {
            onLoginResult(response);
        }

        /**
         * Empty by default, so a view that overrides neither method drops the reply.
         */
        default void onLoginResult(Response<LoginResponse> response) {
        }

        void showNetworkError();
    }

    public interface CodeView extends BaseView {

        void onSecurityCodeResult(Response<SecurityCodeResponse> response);
    }

    public static class LoginPresenter extends BasePresenter<LoginView> {

        /**
         * Logs in with the install's JPush id, so that pushes reach this user here.
         */
        public void login(Activity activity, String phone, String identification, String phoneModel) {
            // The registration id is the one JPush gives this install, and the timestamp is the
            // current milliseconds written as a decimal string.
            LoginRequest request = new LoginRequest(phone, JPushInterface.getRegistrationID(activity),
                    System.currentTimeMillis() + "", identification, phoneModel);
            ApiConfig.createService(LoginService.class).login(request)
                    .enqueue(new ResponseCallback<>(new ResponseCallback.ResultListener<LoginResponse>() {
                        @Override
                        public void onSuccess(Response<LoginResponse> response) {
                            // With no view attached the reply is dropped, because nothing else
                            // keeps it.
                            if (view != null) {
                                view.showLoginResult(response);
                            }
                        }

                        @Override
                        public void onError() {
                            if (view != null) {
                                view.showNetworkError();
                            }
                        }
                    }));
        }
    }

    public static class CodePresenter extends BasePresenter<CodeView> {

        /**
         * anti is 1 once the picture captcha was typed right, else 0.
         */
        public void sendCode(String phone, int anti) {
            ApiConfig.createService(LoginService.class)
                    .sendCode(new SecurityCodeRequest(phone, System.currentTimeMillis() + "", anti))
                    .enqueue(new ResponseCallback<>(new ResponseCallback.ResultListener<SecurityCodeResponse>() {
                        @Override
                        public void onSuccess(Response<SecurityCodeResponse> response) {
                            // Same guard as in the login: without a view the result is dropped.
                            if (view != null) {
                                view.onSecurityCodeResult(response);
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    }));
        }
    }
}

/*
 * Defines the view callbacks and the presenter for the message screens. The presenter enqueues
 * Retrofit calls asynchronously and passes each reply to the view without reading it.
 * ResponseCallback's listener sends the error path to onLoadError and the success path to a view
 * method. Every delivery checks mView for null, so nothing is delivered while no view is attached.
 * Error-code checks happen in the view.
 */
package com.dravirix.ihome.account.message.contract;

import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.account.message.api.MessageService;
import com.dravirix.ihome.account.wallet.mywallet.api.AccountService;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.message.MessageRequest;
import com.dravirix.ihome.network.model.message.MessageResponse;
import com.dravirix.ihome.network.model.pay.account.AccountRequest;
import com.dravirix.ihome.network.model.pay.account.AccountResponse;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.UserUtil;

public class MessageContract {

    public interface MessageView extends BaseView {

        /**
         * Receives the whole Response. The view checks the error code inside its body.
         */
        void onMessagesLoaded(Response<MessageResponse> apiResponse);

        /**
         * Reached only from the message request's error path. A failed balance query never calls
         * it.
         */
        void onLoadError();

        /**
         * The balance query of a wallet message (older message tabs); the other views ignore it.
         */
        default void onAccountLoaded(Response<AccountResponse> response) {
        }

    }

    public static class MessagePresenter extends BasePresenter<MessageView> {

        /**
         * Sends the stored user's phone, the message type, the page index as counted by the caller
         * (the message center starts at 0) and the current time in milliseconds as a string. If no
         * user is stored, nothing is sent and neither callback runs, so the caller's loading state
         * stays as it was.
         */
        public void loadMessages(Context context, int page, int type) {
            UserBean userBean = UserUtil.getUser(context);
            if (userBean != null) {
                ApiConfig.createService(MessageService.class)
                        .getMessages(new MessageRequest(userBean.getPhone(), type, page, "" + System.currentTimeMillis()))
                        .enqueue(new ResponseCallback(new ResponseCallback.ResultListener() {
                            @Override
                            public void onError() {
                                if (mView != null) {
                                    mView.onLoadError();
                                }
                            }

                            @Override
                            public void onSuccess(Response apiResponse) {
                                if (mView != null) {
                                    mView.onMessagesLoaded(apiResponse);
                                }
                            }
                        }));
            }
        }

        /**
         * Asks for the stored user's balance (older answer form); the reply reaches onAccountLoaded.
         */
        public void getAccount(Context context) {
            // The phone is passed through EncryptUtil.encrypt before it goes into the request,
            // unlike the plain phone that loadMessages sends.
            ApiConfig.createService(AccountService.class)
                    .queryAccount(new AccountRequest(EncryptUtil.encrypt(UserUtil.getUser(context).getPhone()), 0))
                    .enqueue(new ResponseCallback(new ResponseCallback.ResultListener() {
                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onSuccess(Response apiResponse) {
                            if (mView != null) {
                                mView.onAccountLoaded(apiResponse);
                            }
                        }
                    }));
        }
    }
}

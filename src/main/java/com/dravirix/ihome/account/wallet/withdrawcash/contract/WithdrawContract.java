/*
 * Three server calls for the withdraw screens: paged withdraw records, a withdraw request and
 * cancelling a bound card. Each is enqueued with Retrofit. On a reply, the raw Response goes to
 * the matching view method. On a failure, an application-context toast is shown and then
 * onNetworkError is called. Replies are checked only for an attached view, so the view must judge
 * status and body codes. The presenter declares no fields of its own and relies on mView from
 * BasePresenter.
 */
package com.dravirix.ihome.account.wallet.withdrawcash.contract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dravirix.ihome.account.wallet.withdrawcash.model.CancelBankCardApi;
import com.dravirix.ihome.account.wallet.withdrawcash.model.WithdrawApi;
import com.dravirix.ihome.account.wallet.withdrawcash.model.WithdrawRecordApi;
import com.dravirix.ihome.account.wallet.withdrawcash.model.entity.CancelBankCardReq;
import com.dravirix.ihome.account.wallet.withdrawcash.model.entity.CancelBankCardRes;
import com.dravirix.ihome.account.wallet.withdrawcash.model.entity.WithdrawRecordReq;
import com.dravirix.ihome.account.wallet.withdrawcash.model.entity.WithdrawRecordRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.pay.withdraw.WithdrawRequest;
import com.dravirix.ihome.network.model.pay.withdraw.WithdrawResponse;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;

public class WithdrawContract {
    public interface WithdrawView extends BaseView {

        /**
         * Receives the reply of loadWithdrawRecords, whatever its HTTP status.
         */
        void onWithdrawRecordResult(Response<WithdrawRecordRes> res);

        /**
         * Receives the reply of requestWithdraw, whatever its HTTP status.
         */
        void onWithdrawResult(Response<WithdrawResponse> res);

        /**
         * Receives the reply of cancelBankCard, whatever its HTTP status.
         */
        void onCancelBankCardResult(Response<CancelBankCardRes> response);

        /** Any of the three requests failed before a reply came. */
        void onNetworkError();
    }

    public static class WithdrawPresenter extends BasePresenter<WithdrawView> {

        /**
         * pageIndex goes into the request as given, together with the current user id and a
         * millisecond timestamp string.
         */
        public void loadWithdrawRecords(Context context, int pageIndex) {
            ApiConfig.createService(WithdrawRecordApi.class)
                    .getWithdrawRecords(new WithdrawRecordReq(UserUtil.getUser(context)
                            .getUserId(), pageIndex, System.currentTimeMillis() + ""))
                    .enqueue(new Callback<WithdrawRecordRes>() {
                        @Override
                        public void onResponse(Call<WithdrawRecordRes> call,
                                      Response<WithdrawRecordRes> response) {
                            // A reply that arrives after the view has detached is dropped.
                            if (mView != null) {
                                mView.onWithdrawRecordResult(response);
                            }
                        }

                        @Override
                        public void onFailure(Call<WithdrawRecordRes> call, Throwable t) {
                            // This toast uses the application context, so it shows even when no
                            // view is attached.
                            ToastUtil.showToastWithAppContext("网络连接异常");
                            // The view is told about the failure after the toast, if one is still
                            // attached.
                            if (mView != null) {
                                mView.onNetworkError();
                            }
                        }
                    });
        }

        /**
         * The request is built from the signed-in user's id and a millisecond timestamp string.
         */
        public void requestWithdraw(Context context, String withDraw,
                                    String bankCardId, String bankCard) {
            ApiConfig.createService(WithdrawApi.class)
                    .withdraw(new WithdrawRequest(UserUtil.getUser(context)
                            .getUserId(), System.currentTimeMillis() + ""))
                    .enqueue(new Callback<WithdrawResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<WithdrawResponse> call,
                                      @NonNull Response<WithdrawResponse> response) {
                            if (mView != null) {
                                mView.onWithdrawResult(response);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<WithdrawResponse> call,
                                      @NonNull Throwable throwable) {
                            // The same toast and callback as in the record load, so a failure
                            // looks the same for all three calls.
                            ToastUtil.showToastWithAppContext("网络连接异常");
                            if (mView != null) {
                                mView.onNetworkError();
                            }
                        }
                    });
        }

        /**
         * Unlike the other two calls, the caller builds the whole request, so the user id is not
         * read from the context here.
         */
        public void cancelBankCard(CancelBankCardReq req) {
            ApiConfig.createService(CancelBankCardApi.class)
                    .cancelBankCard(req)
                    .enqueue(new Callback<CancelBankCardRes>() {
                        @Override
                        public void onResponse(Call<CancelBankCardRes> call,
                                      Response<CancelBankCardRes> response) {
                            if (mView != null) {
                                mView.onCancelBankCardResult(response);
                            }
                        }

                        @Override
                        public void onFailure(Call<CancelBankCardRes> call, Throwable t) {
                            // Shown before the view check, so the failure is reported even when no
                            // view is attached.
                            ToastUtil.showToastWithAppContext("网络连接异常");
                            if (mView != null) {
                                mView.onNetworkError();
                            }
                        }
                    });

        }
    }
}

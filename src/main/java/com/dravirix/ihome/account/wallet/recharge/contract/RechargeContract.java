/*
 * Starts a recharge through AccountService. The presenter builds an AccountRequest from the stored
 * user's encrypted phone, the amount and the channel number, then enqueues it. Replies go to the
 * view and transport failures to a toast.
 */
package com.dravirix.ihome.account.wallet.recharge.contract;

import android.content.Context;

import com.dravirix.ihome.account.wallet.mywallet.api.AccountService;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.pay.account.AccountRequest;
import com.dravirix.ihome.network.model.pay.account.AccountResponse;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Contract of the recharge: an order of the amount, to be paid through the channel (a
 * PayChannel ordinal), for the stored user; the reply reaches the view while it is attached.
 */
public class RechargeContract {

    public interface RechargeView extends BaseView {
        void onPayResponse(Response<AccountResponse> response);
    }

    public static class RechargePresenter extends BasePresenter<RechargeView> {

        public void recharge(Context context, double amount, int channel) {
            ApiConfig.createService(AccountService.class)
                    .recharge(new AccountRequest(EncryptUtil.encrypt(UserUtil.getUser(context).getPhone()), amount, channel))
                    .enqueue(new Callback<AccountResponse>() {
                        @Override
                        public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                            if (mView != null) {
                                // Every HTTP reply lands here, error statuses included, because
                                // Retrofit calls onResponse for each response it receives, so the
                                // view must check isSuccessful and the errcode itself.
                                mView.onPayResponse(response);
                            }
                        }

                        @Override
                        public void onFailure(Call<AccountResponse> call, Throwable t) {
                            // The view is not called on failure. The toast uses the application
                            // context, so it still shows after the screen has closed.
                            ToastUtil.showToastWithAppContext("网络连接异常");
                        }
                    });
        }
    }
}

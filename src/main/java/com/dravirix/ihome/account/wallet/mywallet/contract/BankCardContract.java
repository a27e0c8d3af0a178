/*
 * Fetches the current user's bank card and withdrawable balance from the server and passes the
 * outcome to a view. The presenter reads the user id from UserUtil, sends it with a millisecond
 * timestamp string, and enqueues the call with Retrofit so it runs asynchronously. The reply or
 * the failure then goes to the attached view, if any. The view gets the raw Response, so checking
 * the status and body codes is its job.
 */
package com.dravirix.ihome.account.wallet.mywallet.contract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dravirix.ihome.account.wallet.mywallet.model.BankCardReq;
import com.dravirix.ihome.account.wallet.mywallet.model.BankCardRes;
import com.dravirix.ihome.account.wallet.mywallet.model.api.BankCardApi;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.util.UserUtil;

/**
 * 获得银行卡信息
 */

public class BankCardContract
{

    public interface BankCardView extends BaseView
    {

        void showBankCard(Response<BankCardRes> apiResponse);

        void showNetworkError();

    }

    public static class BankCardPresenter extends BasePresenter<BankCardView>
    {
        public void loadBankCard(Context context)
        {
            // The stored user is read on every call, so the id belongs to whoever is signed in
            // when the load starts.
            int userId = UserUtil.getUser(context)
                        .getUserId();
            ApiConfig.createService(BankCardApi.class)
                    .getBankCard(new BankCardReq(userId, System.currentTimeMillis() + ""))
                    .enqueue(new Callback<BankCardRes>() {

                        @Override
                        public void onResponse(@NonNull Call<BankCardRes> call, @NonNull Response<BankCardRes> response)
                        {
                            // A reply that arrives after the view has detached is dropped.
                            if (mView != null) {
                                mView.showBankCard(response);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<BankCardRes> call, @NonNull Throwable t)
                        {
                            if (mView != null) {
                                mView.showNetworkError();
                            }
                        }
                    });
        }

    }

}

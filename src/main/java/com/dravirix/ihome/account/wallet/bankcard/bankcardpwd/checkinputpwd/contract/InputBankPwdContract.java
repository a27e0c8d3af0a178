/*
 * Checks the user's payment password with the server before a card is added. The presenter sends
 * the password with the token from BankCardContract.token and hands the raw Retrofit response to
 * the view, which must check the status code and body itself.
 */
package com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.checkinputpwd.contract;

import android.content.Context;

import com.dravirix.ihome.account.wallet.bankcard.bankcardlist.contract.BankCardContract;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.bankcard.inputpwd.InputBankPwdResponse;
import com.dravirix.ihome.network.service.bankcard.BankCardService;

import retrofit2.Response;

/**
 * Contract of the payment password check before a card is added.
 */
public class InputBankPwdContract {

    public interface View extends BaseView {
        void onVerifyResult(Response<InputBankPwdResponse> response);
    }

    public static class Presenter extends BasePresenter<View> {

        public void verifyPwd(Context context, String pwd) {
            ApiConfig.createService(BankCardService.class).verifyPwd(BankCardContract.token(context), pwd)
                    .enqueue(BankCardContract.reply((Response<InputBankPwdResponse> response) -> {
                        // mView is null when no view is attached, so a reply that arrives after
                        // that is dropped.
                        if (mView != null) mView.onVerifyResult(response);
                    }));
        }
    }
}

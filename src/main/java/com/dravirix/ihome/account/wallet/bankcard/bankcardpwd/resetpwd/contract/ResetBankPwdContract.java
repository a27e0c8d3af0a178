/*
 * Asks the server to reset the payment password once the user enters the bound card's number and
 * holder name. resetPwd sends both with the stored token, and the view gets the raw Retrofit
 * response, so success or failure is judged there from its code and body.
 */
package com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.resetpwd.contract;

import android.content.Context;

import com.dravirix.ihome.account.wallet.bankcard.bankcardlist.contract.BankCardContract;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.bankcard.resetpwd.ResetBankPwdResponse;
import com.dravirix.ihome.network.service.bankcard.BankCardService;

import retrofit2.Response;

/**
 * Contract of the forgotten payment password: the bound card's number and holder prove the owner.
 */
public class ResetBankPwdContract {

    public interface View extends BaseView {
        void onResetResult(Response<ResetBankPwdResponse> response);
    }

    public static class Presenter extends BasePresenter<View> {

        public void resetPwd(Context context, String cardNum, String holderName) {
            ApiConfig.createService(BankCardService.class).resetPwd(BankCardContract.token(context), cardNum, holderName)
                    .enqueue(BankCardContract.reply((Response<ResetBankPwdResponse> response) -> {
                        // The callback is skipped when no view is attached, so the result is lost
                        // if the screen left first.
                        if (mView != null) mView.onResetResult(response);
                    }));
        }
    }
}

/*
 * Sends the SMS code for the card's phone and binds the card, each through BankCardService with
 * callbacks from BankCardContract.reply, so a reply reaches the view only while one is attached
 * and a failed call always shows the network toast. The bind sends the encrypted stored token and
 * the payment password held in AddBankCardActivity.bankPwd, so that field must be set before
 * bindBankCard runs.
 */
package com.dravirix.ihome.account.wallet.bankcard.bindbankcard.verifyphone.contract;

import android.content.Context;

import com.dravirix.ihome.account.wallet.bankcard.bankcardlist.contract.BankCardContract;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.ui.AddBankCardActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.JuHe.SMSResponse;
import com.dravirix.ihome.network.model.bankcard.add.AddBankCardResponse;
import com.dravirix.ihome.network.service.bankcard.BankCardService;

import retrofit2.Response;

/**
 * Contract of the phone check that ends adding a card: the SMS with the app's code, then the bind
 * with the payment password the user set before.
 */
public class VerifyPhoneContract {

    public interface VerifyPhoneView extends BaseView {

        void onBindCardResult(Response<AddBankCardResponse> response);

        void onBindCardFailed();

        void onSendCodeResult(Response<SMSResponse> response);
    }

    public static class VerifyPhonePresenter extends BasePresenter<VerifyPhoneView> {

        /**
         * A failed send only toasts; the view gets no separate failure call from this method.
         */
        public void sendVerifyCode(String phone, String code) {
            ApiConfig.createService(BankCardService.class).sendSms(phone, code)
                    .enqueue(BankCardContract.reply((Response<SMSResponse> response) -> {
                        if (mView != null) mView.onSendCodeResult(response);
                    }));
        }

        /**
         * Each argument goes to addBankCard unchanged; a failed call toasts and then also calls
         * onBindCardFailed on an attached view.
         */
        public void bindBankCard(Context context, String realName, String phone, String cardNum, String orgName, String cardType) {
            ApiConfig.createService(BankCardService.class)
                    .addBankCard(BankCardContract.token(context), realName, phone, cardNum, orgName, cardType, AddBankCardActivity.bankPwd)
                    .enqueue(BankCardContract.reply((Response<AddBankCardResponse> response) -> {
                        if (mView != null) mView.onBindCardResult(response);
                    }, () -> {
                        if (mView != null) mView.onBindCardFailed();
                    }));
        }
    }
}

/*
 * Unbinds one bank card. The presenter reads the stored user through UserUtil, encrypts the phone
 * with EncryptUtil and posts it with the card id in a DeleteBankCardRequest; the raw response goes
 * to the view, which checks it itself.
 */
package com.dravirix.ihome.account.wallet.bankcard.unbindbankcard.contract;

import android.content.Context;

import com.dravirix.ihome.account.wallet.bankcard.bankcardlist.contract.BankCardContract;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.bankcard.unbind.DeleteBankCardRequest;
import com.dravirix.ihome.network.model.bankcard.unbind.DeleteBankCardResponse;
import com.dravirix.ihome.network.service.bankcard.BankCardService;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.UserUtil;

import retrofit2.Response;

/**
 * Contract of unbinding a card: the user's phone, encrypted, and the card's id.
 */
public class UnbindBankCardContract {

    public interface UnbindBankCardView extends BaseView {
        void showUnbindResult(Response<DeleteBankCardResponse> response);
    }

    public static class UnbindBankCardPresenter extends BasePresenter<UnbindBankCardView> {

        public void unbindBankCard(Context context, int cardId) {
            // Unlike the other card calls, this one sends no token: the encrypted phone stands for
            // the user and cardId picks the card.
            ApiConfig.createService(BankCardService.class)
                    .deleteBankCard(new DeleteBankCardRequest(EncryptUtil.encrypt(UserUtil.getUser(context).getPhone()), cardId))
                    .enqueue(BankCardContract.reply((Response<DeleteBankCardResponse> response) -> {
                        if (mView != null) mView.showUnbindResult(response);
                    }));
        }
    }
}

package com.dravirix.ihome.account.wallet.bankcard.bankcardlist.contract;

import android.content.Context;

import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.bankcard.query.QueryBankCardResponse;
import com.dravirix.ihome.network.model.bankcard.setpwd.SetBankPwdResponse;
import com.dravirix.ihome.network.service.bankcard.BankCardService;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Contract of the older bank-card list and card picker: the user's cards and whether a payment
 * password is set. Replies reach the view only while it is attached.
 */
public class BankCardContract {

    public interface BankCardListView extends BaseView {

        void showBankCards(Response<QueryBankCardResponse> response);

        /** A card query that failed before any reply came. */
        default void onBankCardsFailed() {
        }

        /** The list screen's answer to whether a payment password is set. */
        default void onSetBankPwdResult(Response<SetBankPwdResponse> response) {
        }

        /** The card picker's answer to whether a payment password is set. */
        default void checkBankPwdState(Response<SetBankPwdResponse> response) {
        }
    }

    /** What a presenter does with a reply that arrived while its view is attached. */
    public interface Reply<T> {
        void handle(Response<T> response);
    }

    /** A callback that hands a reply on, and toasts a failed call. */
    public static <T> Callback<T> reply(final Reply<T> reply) {
        return reply(reply, null);
    }

    /** As reply(Reply); a failed call then also runs failed, where one is given. */
    public static <T> Callback<T> reply(final Reply<T> reply, final Runnable failed) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                reply.handle(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                ToastUtil.showToastWithAppContext("网络连接异常");
                if (failed != null) failed.run();
            }
        };
    }

    /** The stored user's token, encrypted, as the bank-card calls name the user. */
    public static String token(Context context) {
        return EncryptUtil.encrypt(UserUtil.getUser(context).getToken());
    }

    public static class BankCardListPresenter extends BasePresenter<BankCardListView> {

        public void queryBankCard(Context context) {
            ApiConfig.createService(BankCardService.class).queryBankCard(token(context))
                    .enqueue(reply((Response<QueryBankCardResponse> response) -> {
                        if (mView != null) mView.showBankCards(response);
                    }, () -> {
                        if (mView != null) mView.onBankCardsFailed();
                    }));
        }

        public void queryBankCardList(Context context) {
            queryBankCard(context);
        }

        public void checkBankPwd(Context context) {
            ApiConfig.createService(BankCardService.class).checkBankPwd(token(context))
                    .enqueue(reply((Response<SetBankPwdResponse> response) -> {
                        if (mView != null) mView.onSetBankPwdResult(response);
                    }));
        }

        public void checkBankPwdState(Context context) {
            ApiConfig.createService(BankCardService.class).checkBankPwd(token(context))
                    .enqueue(reply((Response<SetBankPwdResponse> response) -> {
                        if (mView != null) mView.checkBankPwdState(response);
                    }));
        }
    }
}

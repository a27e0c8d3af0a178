/*
 * Defines the two sides of the add-card screen: the callbacks the view must offer and a presenter
 * that makes two network calls. Each presenter method builds a Retrofit service from ApiConfig,
 * wraps its arguments with a millisecond timestamp and enqueues the call. Replies reach the view
 * only while the presenter's view field is non-null, so a reply arriving after the view is gone is
 * dropped. Only the bind call also reports network failures to the view, which the screen needs to
 * close its loading dialog.
 */
package com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.presenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.support.annotation.NonNull;

import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model.BindBankCardReq;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model.BindBankCardRes;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model.QueryCardTypeReq;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model.QueryCardTypeRes;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model.api.BindBankCardApi;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model.api.QueryCardTypeApi;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.ToastUtil;

/**
 * 用于新增银行卡界面的契约类
 *
 */

public class AddBankCardContract {
    /**
     * 用于新增银行卡界面的view接口
     */
    public interface AddBankCardView extends BaseView {
        /**
         * 查询银行卡类型的结果
         *
         * @param queryCardTypeResApiResponse response
         */
        void onQueryCardTypeResult(Response<QueryCardTypeRes> queryCardTypeResApiResponse);

        /**
         * 绑定银行卡结果
         *
         * @param bindBankCardResApiResponse response
         */
        void onBindBankCardResult(Response<BindBankCardRes> bindBankCardResApiResponse);

        /**
         * 绑定银行卡请求失败
         */
        void onBindBankCardFailed();
    }

    /**
     * 用于新增银行卡界面的presenter层
     */
    public static class Presenter extends BasePresenter<AddBankCardView> {

        /**
         * 绑定银行卡
         *
         * @param bankNumber     卡号
         * @param reservedPhone  手机号
         */
        public void bindBankCard(int userId, String bankNumber, String reservedPhone, String bank, String type) {
            // A new service object is created on every call; the presenter caches nothing between
            // calls.
            BindBankCardApi bindBankCardApi = ApiConfig.createService(BindBankCardApi.class);
            // The timestamp is turned into a decimal string by concatenation, so for example 1234
            // becomes "1234".
            BindBankCardReq bindBankCardReq = new BindBankCardReq(userId, bankNumber, reservedPhone,
                    bank, type, System.currentTimeMillis() + "");
            bindBankCardApi.bindBankCard(bindBankCardReq).enqueue(new Callback<BindBankCardRes>() {
                @Override
                public void onResponse(@NonNull Call<BindBankCardRes> call, @NonNull Response<BindBankCardRes> response) {
                    // Retrofit calls onResponse for any HTTP reply, an HTTP 500 included, so the
                    // view receives the whole Response and checks the status and error_code
                    // itself.
                    if (view != null) {
                        view.onBindBankCardResult(response);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<BindBankCardRes> call, @NonNull Throwable t) {
                    // On failure a toast is shown, and an attached view is told through
                    // onBindBankCardFailed.
                    ToastUtil.showToastWithAppContext("网络异常");
                    if (view != null) {
                        view.onBindBankCardFailed();
                    }
                }
            });
        }

        /**
         * 查询银行卡类型
         *
         * @param bankNumber 银行卡号
         */
        public void queryCardType(String bankNumber) {
            QueryCardTypeApi queryCardTypeApi = ApiConfig.createService(QueryCardTypeApi.class);
            QueryCardTypeReq queryCardTypeReq = new QueryCardTypeReq(bankNumber, System.currentTimeMillis());
            queryCardTypeApi.queryCardType(queryCardTypeReq).enqueue(new Callback<QueryCardTypeRes>() {
                @Override
                public void onResponse(@NonNull Call<QueryCardTypeRes> call, @NonNull Response<QueryCardTypeRes> response) {
                    // As with binding, the view decides success from the HTTP status and
                    // error_code.
                    if (view != null) {
                        view.onQueryCardTypeResult(response);
                    }
                }

                // The view is not told, so cardInfo stays null and the bank label does not change,
                // and a later tap on next shows the lookup-failed toast.
                @Override
                public void onFailure(@NonNull Call<QueryCardTypeRes> call, @NonNull Throwable t) {
                    LogUtil.error("asd", t.getMessage());
                }
            });
        }
    }
}

/*
 * Two refund calls on RefundService, each naming the user by the stored token passed through
 * EncryptUtil rather than by phone. requestRefundLimit fetches the refundable amount and
 * requestRefund asks for the refund. Neither call waits on the other, and the refund request
 * carries no amount.
 */
package com.dravirix.ihome.account.wallet.refund.contract;

import android.content.Context;

import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.refund.RefundLimitRequest;
import com.dravirix.ihome.network.model.refund.RefundLimitResponse;
import com.dravirix.ihome.network.model.refund.RefundRequest;
import com.dravirix.ihome.network.model.refund.RefundResponse;
import com.dravirix.ihome.network.service.refund.RefundService;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Contract for the refund of the balance: the refundable amount and the refund itself, for the
 * stored user. Replies reach the view unchecked, only while it is attached.
 */
public class RefundContract {

    public interface RefundView extends BaseView {

        void showRefundLimit(Response<RefundLimitResponse> response);

        void showRefundResult(Response<RefundResponse> response);
    }

    public static class RefundPresenter extends BasePresenter<RefundView> {

        public void requestRefundLimit(Context context) {
            // The token is read from UserUtil at every call rather than kept by the presenter.
            ApiConfig.createService(RefundService.class)
                    .getRefundLimit(new RefundLimitRequest(EncryptUtil.encrypt(UserUtil.getUser(context).getToken())))
                    .enqueue(new Callback<RefundLimitResponse>() {
                        @Override
                        public void onResponse(Call<RefundLimitResponse> call, Response<RefundLimitResponse> response) {
                            if (mView != null) {
                                // Non-2xx replies also arrive here, so showRefundLimit must check
                                // the status before it reads the body.
                                mView.showRefundLimit(response);
                            }
                        }

                        @Override
                        public void onFailure(Call<RefundLimitResponse> call, Throwable t) {
                            // On a transport failure the view hears nothing; only the
                            // application-context toast appears.
                            ToastUtil.showToastWithAppContext("网络连接异常");
                        }
                    });
        }

        public void requestRefund(Context context) {
            ApiConfig.createService(RefundService.class)
                    .refund(new RefundRequest(EncryptUtil.encrypt(UserUtil.getUser(context).getToken())))
                    .enqueue(new Callback<RefundResponse>() {
                        @Override
                        public void onResponse(Call<RefundResponse> call, Response<RefundResponse> response) {
                            if (mView != null) {
                                // The refund result reaches the view only if the view is still
                                // attached; otherwise it is dropped without a toast.
                                mView.showRefundResult(response);
                            }
                        }

                        @Override
                        public void onFailure(Call<RefundResponse> call, Throwable t) {
                            // Same failure handling as the limit query: a toast and no view
                            // callback.
                            ToastUtil.showToastWithAppContext("网络连接异常");
                        }
                    });
        }
    }
}

/*
 * Pairs a coupon-list view with a presenter that asks CouponService for one page of coupons and
 * forwards the raw Response. The user is named by the stored phone, encrypted with EncryptUtil
 * before it is sent. Failures never reach the view; they only raise a toast.
 */
package com.dravirix.ihome.account.coupon.contract;

import android.content.Context;

import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.coupon.QueryCouponRequest;
import com.dravirix.ihome.network.model.coupon.QueryCouponResponse;
import com.dravirix.ihome.network.service.coupon.CouponService;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Contract of the older coupon list: pages of 10 coupons of the stored user; the reply reaches
 * the view while it is attached.
 */
public class CouponContract {

    public interface View extends BaseView {
        void onCouponsLoaded(Response<QueryCouponResponse> response);
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * page passes through unchanged; loading page 2, for example, sends the encrypted phone, 2
         * and 10.
         */
        public void loadCoupons(Context context, int page) {
            ApiConfig.createService(CouponService.class)
                    .queryCoupon(new QueryCouponRequest(EncryptUtil.encrypt(UserUtil.getUser(context).getPhone()), page, 10))
                    .enqueue(new Callback<QueryCouponResponse>() {
                        @Override
                        public void onResponse(Call<QueryCouponResponse> call, Response<QueryCouponResponse> response) {
                            if (mView != null) {
                                mView.onCouponsLoaded(response);
                            }
                        }

                        @Override
                        public void onFailure(Call<QueryCouponResponse> call, Throwable t) {
                            // The toast uses the application context, so it can show even after
                            // the screen is gone, while the view gets no callback at all.
                            ToastUtil.showToastWithAppContext("网络连接异常");
                        }
                    });
        }
    }
}

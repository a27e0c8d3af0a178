/*
 * Extends the avatar presenter with three reads for the account screen. loadAvatar and
 * loadCouponNum share one user-info call and differ only in which view callback receives the
 * reply, while loadAccount queries AccountService. All replies go through ResponseCallback, whose
 * onError is left empty here, so failures never reach the view. Every callback casts the inherited
 * view to AccountView, so the attached view must implement it.
 */
package com.dravirix.ihome.account.myaccount.contract;

import android.content.Context;

import com.dravirix.ihome.account.myaccount.avatar.AvatarContract;
import com.dravirix.ihome.account.myaccount.remote.UserTypeApi;
import com.dravirix.ihome.account.wallet.mywallet.api.AccountService;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.pay.account.AccountRequest;
import com.dravirix.ihome.network.model.pay.account.AccountResponse;
import com.dravirix.ihome.network.model.signin.UserTypeRequest;
import com.dravirix.ihome.network.model.signin.UserTypeResponse;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.UserUtil;

import retrofit2.Response;

/**
 * Contract of the older account screen. The user type and the avatar upload are the personal
 * centre's (AvatarPresenter); the coupon count and the avatar's address come with the same user
 * info, and the balance from the older account call. Replies reach the view while it is attached.
 */
public class AccountContract {

    /**
     * Inherits the avatar callbacks, so one screen can serve both AvatarPresenter and this
     * presenter.
     */
    public interface AccountView extends AvatarContract.AvatarView {
        void onAccountLoaded(Response<AccountResponse> response);

        void onCouponNumLoaded(Response<UserTypeResponse> response);

        void onAvatarLoaded(Response<UserTypeResponse> response);
    }

    public static class Presenter extends AvatarContract.AvatarPresenter {

        /**
         * Each call sends its own request, so calling loadAvatar and loadCouponNum together makes
         * two identical user-info calls.
         */
        public void loadAvatar(Context context) {
            loadUserInfo(context, true);
        }

        public void loadCouponNum(Context context) {
            loadUserInfo(context, false);
        }

        /**
         * With nobody logged in (no stored phone), no request is sent.
         */
        public void loadAccount(Context context) {
            String phone = UserUtil.getUser(context).getPhone();
            if (phone == null) {
                return;
            }
            // The phone is encrypted with EncryptUtil before it is sent, and the second request
            // argument is fixed at 0.
            ApiConfig.createService(AccountService.class)
                    .queryAccount(new AccountRequest(EncryptUtil.encrypt(phone), 0))
                    .enqueue(new ResponseCallback(new ResponseCallback.ResultListener() {
                        @Override
                        public void onSuccess(Response response) {
                            if (view != null) {
                                ((AccountView) view).onAccountLoaded(response);
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    }));
        }

        /**
         * The stored user's info, handed to onAvatarLoaded or else to onCouponNumLoaded.
         */
        private void loadUserInfo(Context context, final boolean avatar) {
            // The request carries the stored user id and the current epoch milliseconds as a
            // string.
            UserTypeRequest request = new UserTypeRequest(UserUtil.getUser(context).getUserId(), "" + System.currentTimeMillis());
            ApiConfig.createService(UserTypeApi.class).getUserType(request).enqueue(
                    new ResponseCallback(new ResponseCallback.ResultListener() {
                        @Override
                        public void onSuccess(Response response) {
                            // The captured avatar flag picks the callback: true goes to
                            // onAvatarLoaded and false to onCouponNumLoaded, and neither is called
                            // when the view is detached.
                            if (view != null && avatar) {
                                ((AccountView) view).onAvatarLoaded(response);
                            } else if (view != null) {
                                ((AccountView) view).onCouponNumLoaded(response);
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    }));
        }
    }
}

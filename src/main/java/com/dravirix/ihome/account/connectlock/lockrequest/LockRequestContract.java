/*
 * Pairs two view interfaces with presenters that send Retrofit calls: one loads the signed-in
 * user's lock list and one sends a lock control command. Each presenter builds a request stamped
 * with the current time, enqueues it through a service from ApiConfig, and gives the raw Response
 * to its view through a ResponseCallback listener. The view is read from the inherited view field
 * when the reply arrives. If that field is null by then, the reply is dropped.
 */
package com.dravirix.ihome.account.connectlock.lockrequest;

import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.connectlock.service.UserLockService;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.network.service.lock.LockControlService;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.lock.LockControlRequest;
import com.dravirix.ihome.network.model.lock.LockControlResponse;
import com.dravirix.ihome.network.model.lock.UserLockRequest;
import com.dravirix.ihome.network.model.lock.UserLockResponse;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;

public class LockRequestContract {

    public interface UserLockView extends BaseView {

        void showUserLocks(Response<UserLockResponse> response);

        void showNetworkError();
    }

    public static class UserLockPresenter extends BasePresenter<UserLockView> {

        /**
         * With no stored user this returns without sending a request, so neither callback runs and
         * a caller that showed a loading state stays in it.
         */
        public void loadUserLocks(Context context) {
            UserBean bean = UserUtil.getUser(context);
            if (bean != null) {
                // The second argument is the epoch-millisecond clock as a decimal string, e.g.
                // 1234 becomes "1234".
                UserLockRequest request = new UserLockRequest(bean.getUserId(), System.currentTimeMillis() + "");
                ApiConfig.createService(UserLockService.class).getUserLocks(request)
                        .enqueue(new ResponseCallback(new ResponseCallback.ResultListener() {
                            @Override
                            public void onError() {
                                if (view != null) {
                                    view.showNetworkError();
                                }
                            }

                            @Override
                            public void onSuccess(Response response) {
                                if (view != null) {
                                    view.showUserLocks(response);
                                }
                            }
                        }));
            }
        }
    }

    public interface LockControlView extends BaseView {

        void showLockControlResult(Response<LockControlResponse> response);
    }

    public static class LockControlPresenter extends BasePresenter<LockControlView> {

        /**
         * type goes into the request unchanged; MyLocksActivity passes 1 from its up button and 2
         * from its down button. Failures are reported by a toast built from the captured context
         * rather than through the view, so they appear even when no view is attached.
         */
        public void controlLock(final Context context, int lockId, int type) {
            LockControlRequest request = new LockControlRequest(lockId, type, System.currentTimeMillis() + "");
            ApiConfig.createService(LockControlService.class).controlLock(request)
                    .enqueue(new ResponseCallback(new ResponseCallback.ResultListener() {
                        @Override
                        public void onError() {
                            ToastUtil.showToastWithAppContext(context.getString(R.string.network_connect_error));
                        }

                        @Override
                        public void onSuccess(Response response) {
                            if (view != null) {
                                view.showLockControlResult(response);
                            }
                        }
                    }));
        }
    }
}

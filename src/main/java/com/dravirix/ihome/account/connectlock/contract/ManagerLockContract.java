/*
 * Pairs a view interface with a presenter that turns the lot manager's list and control actions
 * into asynchronous calls on ManagerLockService. The presenter builds each request with the
 * current time, enqueues it, and passes the raw Response to the view. A failed call is reported
 * through showError or onNetworkError instead. Every callback checks the view for null, so replies
 * that arrive after the view detaches are dropped.
 */
package com.dravirix.ihome.account.connectlock.contract;

import android.content.Context;

import com.dravirix.ihome.account.connectlock.model.ManagerLockControlReq;
import com.dravirix.ihome.account.connectlock.model.ManagerLockControlRes;
import com.dravirix.ihome.account.connectlock.model.ManagerLockListReq;
import com.dravirix.ihome.account.connectlock.model.ManagerLockListRes;
import com.dravirix.ihome.account.connectlock.service.ManagerLockService;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.util.UserUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A lot manager's locks: one page of the list (optionally filtered by space number) and one
 * command for several locks at once.
 */
public class ManagerLockContract {

    /**
     * Callbacks receive the unchecked Response, so the view must inspect its success and body
     * itself.
     */
    public interface View extends BaseView {
        void onLockListLoaded(Response<ManagerLockListRes> response);

        void showError();

        void onLockControlResult(Response<ManagerLockControlRes> response);

        void onNetworkError();
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * The user id comes from UserUtil's stored user, and the timestamp is the current epoch
         * milliseconds as a decimal string; pageNum and parklocNum pass through unchanged.
         */
        public void loadLockList(Context context, int pageNum, String parklocNum) {
            ManagerLockListReq req = new ManagerLockListReq(UserUtil.getUser(context).getUserId(), pageNum,
                    parklocNum, System.currentTimeMillis() + "");
            ApiConfig.createService(ManagerLockService.class).getLockList(req).enqueue(new Callback<ManagerLockListRes>() {
                @Override
                public void onResponse(Call<ManagerLockListRes> call, Response<ManagerLockListRes> response) {
                    if (view != null) {
                        view.onLockListLoaded(response);
                    }
                }

                @Override
                public void onFailure(Call<ManagerLockListRes> call, Throwable t) {
                    // A transport failure of the list call surfaces as showError, which is
                    // separate from the onNetworkError used by the control call.
                    if (view != null) {
                        view.showError();
                    }
                }
            });
        }

        /**
         * lockIds is a comma list such as "4,9"; command 1 raises, 2 and 3 lower.
         */
        public void controlLocks(Context context, String lockIds, int command) {
            // Unlike the list request, this one carries no user id: only the lock ids, the command
            // and a millisecond timestamp.
            ManagerLockControlReq req = new ManagerLockControlReq(lockIds, command, System.currentTimeMillis() + "");
            ApiConfig.createService(ManagerLockService.class).controlLocks(req).enqueue(new Callback<ManagerLockControlRes>() {
                @Override
                public void onResponse(Call<ManagerLockControlRes> call, Response<ManagerLockControlRes> response) {
                    if (view != null) {
                        view.onLockControlResult(response);
                    }
                }

                @Override
                public void onFailure(Call<ManagerLockControlRes> call, Throwable t) {
                    if (view != null) {
                        view.onNetworkError();
                    }
                }
            });
        }
    }
}

/*
 * Runs the reservation screen's network calls. The presenter builds each request from the stored
 * user's id, a parking id and a millisecond-timestamp operation id, then posts it through
 * ReserveApi. It hands the Retrofit response, or a failure code, back to the attached ReserveView.
 * Every call is enqueued asynchronously, so results arrive later through ResponseCallback, and
 * view callbacks are skipped while no view is attached. Entering and confirming report to the
 * view; saving the selected time only logs on success.
 */
package com.dravirix.ihome.main.reserve.immediate;

import retrofit2.Call;
import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.main.reserve.api.ReserveApi;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.immediatereserve.ImmediateReserveRequest;
import com.dravirix.ihome.network.model.immediatereserve.ImmediateReserveResponse;
import com.dravirix.ihome.network.model.immediatereserve.ReserveRequest;
import com.dravirix.ihome.network.model.immediatereserve.ReserveResponse;
import com.dravirix.ihome.network.model.immediatereserve.UpSelectTimeRequest;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.UserUtil;

/**
 * Describe:即时预约
 */
public class ReserveContract {
    public static class ReservePresenter extends BasePresenter<ReserveView> {
        /**
         * Loads reservation data for a parking lot; if no user is stored, it returns without
         * sending a request or notifying the view.
         */
        public void enterImmediateReserve(Context context, int parkingId) {
            UserBean userBean = UserUtil.getUser(context);
            if (userBean != null) {
                int userId = userBean.getUserId();
                // The operation id is the current epoch time in milliseconds as text, e.g. 12345
                // ms becomes "12345", so two calls in the same millisecond share an id.
                String oprId = System.currentTimeMillis() + "";
                ImmediateReserveRequest request = new ImmediateReserveRequest(userId, parkingId, oprId);
                // A new service proxy is obtained on every call rather than kept in a field.
                ReserveApi service = ApiConfig.createService(ReserveApi.class);
                Call<ImmediateReserveResponse> call = service.enterReserve(request);
                call.enqueue(new ResponseCallback(new ResponseCallback.ResultListener() {
                    @Override
                    public void onError() {
                        if (view != null) {
                            // Code 0 tells the view that entering the reservation failed,
                            // distinguishing it from code 1 for a failed confirmation.
                            view.onReserveState(0);
                        }
                    }

                    @Override
                    public void onSuccess(Response response) {
                        if (view != null) {
                            view.onImmediateReserveLoaded(response);
                        }
                    }
                }));
            }
        }

        /**
         * The slot start/end and the user's set start/end times go into ReserveRequest unchanged,
         * in that order, after the user id and space number.
         */
        public void confirmReserve(Context context, int parkingId, int spaceNo, long startTime, long endTime, long setStartTime, long setEndTime) {
            UserBean userBean = UserUtil.getUser(context);
            if (userBean != null) {
                int userId = userBean.getUserId();
                String oprId = System.currentTimeMillis() + "";
                ReserveRequest request = new ReserveRequest(userId, parkingId, spaceNo, startTime, endTime,
                        setStartTime, setEndTime, oprId);
                ReserveApi service = ApiConfig.createService(ReserveApi.class);
                Call<ReserveResponse> call = service.confirmReserve(request);
                call.enqueue(new ResponseCallback(new ResponseCallback.ResultListener() {
                    @Override
                    public void onError() {
                        if (view != null) {
                            // Code 1 marks a failed confirmation.
                            view.onReserveState(1);
                        }
                    }

                    @Override
                    public void onSuccess(Response response) {
                        if (view != null) {
                            view.onReserveConfirmed(response);
                        }
                    }
                }));
            }
        }

        /**
         * The boxed Long times are passed as given. Errors are ignored and the view is never
         * notified, so the screen gets no feedback from this call.
         */
        public void saveSelectTime(Context context,int parkLotId ,Long startTime, Long endTime) {
            UserBean userBean = UserUtil.getUser(context);
            if (userBean != null) {
                int userId = userBean.getUserId();
                String oprId = System.currentTimeMillis() + "";
                UpSelectTimeRequest request = new UpSelectTimeRequest(userId, parkLotId ,startTime, endTime,
                        oprId);
                ReserveApi service = ApiConfig.createService(ReserveApi.class);
                // Fully qualified because the name Response in this file means retrofit2.Response,
                // the type the listener receives.
                Call<com.dravirix.ihome.network.model.base.Response> call = service.saveSelectTime(request);
                call.enqueue(new ResponseCallback(new ResponseCallback.ResultListener() {
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onSuccess(Response response) {
                        LogUtil.error("asd", "上传选中时间成功");
                    }
                }));
            }
        }
    }

    /**
     * The presenter calls these from its async results; onReserveState receives 0 when entering
     * failed and 1 when confirming failed.
     */
    public interface ReserveView extends BaseView {
        void onImmediateReserveLoaded(Response<ImmediateReserveResponse> response);

        void onReserveConfirmed(Response<ReserveResponse> response);

        void onReserveState(int type);
    }
}

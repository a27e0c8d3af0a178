/*
 * Groups the apply-status presenter with the view it reports to. loadApplyStatus encrypts the
 * stored user's phone, wraps it in a BaseRequest and sends it asynchronously through a Retrofit
 * service created for that call. The response is handed unchanged to
 * ApplyStatusView.onApplyStatusLoaded whatever its HTTP code, so the view must check the code and
 * body itself, while network failures reach no one.
 */
package com.dravirix.ihome.account.mycarport.carportlist.contract;

import android.content.Context;

import com.dravirix.ihome.account.mycarport.carportlist.model.ApplyStatusService;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.base.BaseRequest;
import com.dravirix.ihome.network.model.park.publish.ApplyStatusReq;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.UserUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyStatusContract {
    public static class ApplyStatusPresenter extends BasePresenter<ApplyStatusView> {

        public void loadApplyStatus(Context context) {
            ApplyStatusService applyStatus = ApiConfig.createService(ApplyStatusService.class);
            // enqueue runs the call off the calling thread and Retrofit delivers the callback
            // later; the presenter keeps no reference to the call, so it cannot be cancelled from
            // here.
            applyStatus.getApplyStatus(new BaseRequest(EncryptUtil.encrypt(UserUtil.getUser(context).getPhone())))
                    .enqueue(new Callback<ApplyStatusReq>() {
                        @Override
                        public void onResponse(Call<ApplyStatusReq> call, Response<ApplyStatusReq> response) {
                            // The view is read when the response arrives, not when the call was
                            // made, so a view that is gone by then receives nothing.
                            if (view != null) {
                                view.onApplyStatusLoaded(response);
                            }
                        }

                        @Override
                        public void onFailure(Call<ApplyStatusReq> call, Throwable t) {
                            // Failures are ignored here.
                        }
                    });
        }
    }

    public interface ApplyStatusView extends BaseView {
        void onApplyStatusLoaded(Response<ApplyStatusReq> response);
    }
}

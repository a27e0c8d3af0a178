/*
 * Deletes car plates for the logged-in user and reports the outcome to a view.
 * DeleteCarPresenter.deleteCar builds a DeleteCarPlateRequest and sends it asynchronously through
 * CarlistApi. It then hands the raw Retrofit response to DeleteCarView.onDeleteResult.
 * MyCarsActivity implements that view and gets this presenter from its base class.
 */
package com.dravirix.ihome.account.mycar.carlist.deletecar;

import android.content.Context;

import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.account.mycar.carlist.model.CarlistApi;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.carplate.deletecar.DeleteCarPlateRequest;
import com.dravirix.ihome.network.model.carplate.deletecar.DeleteCarPlateResponse;
import com.dravirix.ihome.util.UserUtil;

import retrofit2.Response;

public class DeleteCarContract {
    public static class DeleteCarPresenter extends BasePresenter<DeleteCarView> {
        /**
         * plateIds is a comma-separated id list such as "3,7". When no user is stored, nothing is
         * sent and the view gets no call.
         */
        public void deleteCar(Context context, String plateIds){
            UserBean user = UserUtil.getUser(context);
            if (user != null) {
                // The third argument is the current epoch time in milliseconds, written as a
                // decimal string.
                DeleteCarPlateRequest request = new DeleteCarPlateRequest(user.getUserId(), plateIds, System.currentTimeMillis() + "");
                CarlistApi api = ApiConfig.createService(CarlistApi.class);
                api.deleteCar(request).enqueue(new ResponseCallback(new ResponseCallback.ResultListener() {
                    @Override
                    public void onSuccess(Response apiResponse) {
                        // Skips delivery when no view is attached, because the asynchronous
                        // response can arrive after the screen is gone.
                        if (mView != null) {
                            mView.onDeleteResult(apiResponse);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }));
            }
        }
    }

    public interface DeleteCarView extends BaseView {
        void onDeleteResult(Response<DeleteCarPlateResponse> apiResponse);
    }
}

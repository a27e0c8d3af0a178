/*
 * Backs the add-carport screen. applyArea and createCarport each build a request stamped with the
 * current time in milliseconds and send it asynchronously through Retrofit. Each passes any HTTP
 * response to the attached view, whatever its status. The two calls share no state in the
 * presenter, and the view interface has one callback for each. When createCarport fails at the
 * transport level, it shows a toast instead of calling the view.
 */
package com.dravirix.ihome.account.mycarport.addcarport.presenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.support.annotation.NonNull;

import com.dravirix.ihome.account.mycarport.addcarport.service.ApplyAreaService;
import com.dravirix.ihome.account.mycarport.addcarport.service.CreateCarportService;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.carport.ApplyAreaReq;
import com.dravirix.ihome.network.model.carport.ApplyAreaRes;
import com.dravirix.ihome.network.model.carport.CreateCarportReq;
import com.dravirix.ihome.network.model.carport.CreateCarportRes;
import com.dravirix.ihome.util.ToastUtil;

public class AddCarportContract {

    public interface AddCarportView extends BaseView {

        void onCarportCreated(Response<CreateCarportRes> response);

        void onAreaApplied(Response<ApplyAreaRes> response);
    }

    public static class AddCarportPresenter extends BasePresenter<AddCarportView> {

        /**
         * Retrofit calls onResponse for any HTTP status, so onAreaApplied must check the
         * response's success and body itself.
         */
        public void applyArea(int carportId) {
            Call<ApplyAreaRes> apiCall = ApiConfig.createService(ApplyAreaService.class)
                    .applyArea(new ApplyAreaReq(carportId, System.currentTimeMillis()));
            apiCall.enqueue(new Callback<ApplyAreaRes>() {
                @Override
                public void onResponse(Call<ApplyAreaRes> call, Response<ApplyAreaRes> response) {
                    if (mView != null) {
                        mView.onAreaApplied(response);
                    }
                }

                @Override
                public void onFailure(Call<ApplyAreaRes> call, Throwable t) {
                }
            });
        }

        /**
         * The arguments go into the request in the order carportId, areaId, phone, ownerName,
         * followed by the timestamp.
         */
        public void createCarport(int carportId, int areaId, String phone, String ownerName) {
            Call<CreateCarportRes> apiCall = ApiConfig.createService(CreateCarportService.class)
                    .createCarport(new CreateCarportReq(carportId, areaId, phone, ownerName, System.currentTimeMillis()));
            apiCall.enqueue(new Callback<CreateCarportRes>() {
                @Override
                public void onResponse(@NonNull Call<CreateCarportRes> call, @NonNull Response<CreateCarportRes> response) {
                    // A reply arriving when no view is attached is dropped.
                    if (mView != null) {
                        mView.onCarportCreated(response);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CreateCarportRes> call, @NonNull Throwable t) {
                    // Shows a fixed failure message through the application context, and the view
                    // receives no callback.
                    ToastUtil.showToastWithAppContext("提交失败！");
                }
            });
        }

    }

}

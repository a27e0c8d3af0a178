/*
 * Backs the car-plate picker screen. The presenter reads the stored user, builds a plate query for
 * a given page and sends it asynchronously through Retrofit. It then hands either the raw response
 * or an error signal to the attached view. The view interface is what SelectCarActivity implements
 * to receive those two results.
 */
package com.dravirix.ihome.account.mycar.selectcar.presenter;

import retrofit2.Call;
import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.account.mycar.selectcar.service.SelectCarService;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.carplate.querycar.QueryCarPlateRequest;
import com.dravirix.ihome.network.model.carplate.querycar.QueryCarPlateResponse;
import com.dravirix.ihome.util.UserUtil;

public class SelectCarContract {

    public interface SelectCarView extends BaseView {

        void showPlates(Response<QueryCarPlateResponse> apiResponse);

        void showError();
    }

    public static class SelectCarPresenter extends BasePresenter<SelectCarView> {

        public SelectCarPresenter() {

        }

        /**
         * When UserUtil returns no user, no request is made and the view gets neither showPlates
         * nor showError.
         */
        public void loadPlates(Context context, int page) {
            UserBean user = UserUtil.getUser(context);
            if (user != null) {
                // Sends the user id, the current time in milliseconds as a string, and the
                // zero-based page.
                QueryCarPlateRequest request = new QueryCarPlateRequest(user.getUserId(), System.currentTimeMillis() + "", page);
                Call<QueryCarPlateResponse> call = ApiConfig.createService(SelectCarService.class).queryCarPlates(request);

                // Both listener methods check mView because the view reference may be null by the
                // time the reply arrives.
                call.enqueue(new ResponseCallback(new ResponseCallback.ResultListener() {
                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onSuccess(Response apiResponse) {
                        if (mView != null) {
                            mView.showPlates(apiResponse);
                        }
                    }
                }));
            }
        }
    }

}

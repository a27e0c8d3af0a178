/*
 * Holds the view callbacks and the presenter for the common-address screen. The presenter builds a
 * request, sends it through a Retrofit service from ApiConfig, and passes a successful reply to
 * the attached view. Setting a common address needs a stored user and sends that user's id with
 * the given type. A park search sends coordinates, keyword and type. Both requests carry the
 * current time in milliseconds as a string, and the view is called only on success.
 */
package com.dravirix.ihome.main.seacher.address.presenter;

import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.main.seacher.address.api.CommonAddressApi;
import com.dravirix.ihome.main.seacher.parkingseacher.api.ParkSeacherApi;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.park.seacher.ParkSeacherResponse;
import com.dravirix.ihome.network.model.park.seacher.ParkSercherRequest;
import com.dravirix.ihome.network.model.park.seacher.SetCommonAddressRequest;
import com.dravirix.ihome.network.model.park.seacher.SetCommonAddressResponse;
import com.dravirix.ihome.util.UserUtil;

public class CommonAddressContract {

    public interface CommonAddressView extends BaseView {

        void onSetCommonAddressResult(Response<SetCommonAddressResponse> response);

        void onSearchResult(Response<ParkSeacherResponse> response);

    }

    /**
     * presenter
     */
    public static class CommonAddressPresenter extends BasePresenter<CommonAddressView> {

        /**
         * Incremented once per searchParks call; each callback compares the value it captured
         * against this to see whether a newer search has started since.
         */
        private int searchCount;

        /**
         * 设置常用地址
         */
        public void setCommonAddress(Context context, int type) {
            // With no stored user nothing is sent, and the view never gets a result.
            UserBean userBean = UserUtil.getUser(context);
            if (userBean != null) {
                // The type argument goes into the request unchanged; the activity passes the
                // chosen lot's id here.
                SetCommonAddressRequest request = new SetCommonAddressRequest(userBean.getUserId(), type, System.currentTimeMillis() + "");
                ApiConfig.createService(CommonAddressApi.class)
                        .setCommonAddress(request)
                        .enqueue(new ResponseCallback<>(new ResponseCallback.ResultListener<SetCommonAddressResponse>() {
                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onSuccess(Response<SetCommonAddressResponse> apiResponse) {
                                // mView is checked before use because it can be null by the time
                                // the reply arrives.
                                if (mView != null) {
                                    mView.onSetCommonAddressResult(apiResponse);
                                }
                            }
                        }));
            }

        }


        /**
         * 搜索停车场
         */
        public void searchParks(double lng, double lat, String keyword, int type) {
            // Only the reply to the latest search reaches the view, whatever order replies come in.
            final int search = ++searchCount;
            ParkSercherRequest request = new ParkSercherRequest(lng, lat, keyword, type, System.currentTimeMillis() + "");
            ApiConfig.createService(ParkSeacherApi.class)
                    .searchParklots(request)
                    .enqueue(new ResponseCallback<>(new ResponseCallback.ResultListener<ParkSeacherResponse>() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onSuccess(Response<ParkSeacherResponse> apiResponse) {
                            // Example: three keystrokes send searches 1, 2 and 3; if reply 2
                            // arrives after reply 3, search is 2 while searchCount is 3, so reply
                            // 2 is dropped.
                            if (mView != null && search == searchCount) {
                                mView.onSearchResult(apiResponse);
                            }
                        }
                    }));
        }
    }
}

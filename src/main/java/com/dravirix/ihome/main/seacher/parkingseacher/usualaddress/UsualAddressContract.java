/*
 * Pairs the view callback for the usual-address reply with a presenter that requests that address.
 * loadUsualAddress builds a request from the stored user and enqueues it. The success callback
 * hands the raw response to the attached view.
 */
package com.dravirix.ihome.main.seacher.parkingseacher.usualaddress;

import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.network.model.park.seacher.UsualAddressResponse;
import com.dravirix.ihome.network.model.park.seacher.UsualAdressRequest;
import com.dravirix.ihome.main.seacher.parkingseacher.api.ParkSeacherApi;
import com.dravirix.ihome.util.UserUtil;

public class UsualAddressContract {

  public interface UsualAddressView extends BaseView {
    void onUsualAddressLoaded(Response<UsualAddressResponse> response);
  }

  public static class UsualAddressPresenter extends BasePresenter<UsualAddressView> {

    public void loadUsualAddress(Context context) {
      UserBean userBean = UserUtil.getUser(context);
      // Without a stored user, nothing is sent and the view gets no callback.
      if (userBean != null) {
        UsualAdressRequest request =
            new UsualAdressRequest(userBean.getUserId(), String.valueOf(System.currentTimeMillis()));
        ApiConfig.createService(ParkSeacherApi.class).queryUsualAddress(request).enqueue(new ResponseCallback(
            new ResponseCallback.ResultListener() {
              @Override public void onSuccess(Response response) {
                // A reply that arrives while no view is attached is dropped.
                if (view != null) {
                  view.onUsualAddressLoaded(response);
                }
              }

              @Override public void onError() {

              }
            }));
      }
    }
  }
}

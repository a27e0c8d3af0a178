/*
 * Pairs the home screen's view with a presenter that fetches two things asynchronously: the user's
 * home message and the empty parking lots around a point. Each request builds a Retrofit service
 * through ApiConfig, wraps its arguments with the current time in a request bean, and enqueues it.
 * The callback passes the raw Response or a failure signal to the matching view method. mView
 * comes from BasePresenter and is checked when the callback runs, because the view may be gone by
 * then.
 */
package com.dravirix.ihome.main.index.presenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.main.index.model.IndexApi;
import com.dravirix.ihome.main.index.model.IndexEmptyParkingApi;
import com.dravirix.ihome.main.index.model.entity.IndexEmptyParkingReq;
import com.dravirix.ihome.main.index.model.entity.IndexEmptyParkingRes;
import com.dravirix.ihome.main.index.model.entity.IndexMessageReq;
import com.dravirix.ihome.main.index.model.entity.IndexMessageRes;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.util.UserUtil;

public class IndexContract {

  public interface IndexView extends BaseView {

    /**
     * Receives the whole Response, because Retrofit calls onResponse for any HTTP reply, including
     * error statuses; the view must check the status and error_code itself.
     */
    void showMessage(Response<IndexMessageRes> response);

    /**
     * Called when the request raised an exception, such as a network error, rather than returning
     * a reply.
     */
    void showMessageError();

    void showEmptyParking(Response<IndexEmptyParkingRes> response);

    void showEmptyParkingError();

  }

  public static class Presenter extends BasePresenter<IndexView> {

    /**
     * 获取首页消息
     */
    public void requestMessage(Context context) {
      // A service instance is created for every call instead of being kept on the presenter.
      IndexApi indexApi = ApiConfig.createService(IndexApi.class);
      // The timestamp is System.currentTimeMillis, in milliseconds since the epoch.
      Call<IndexMessageRes> apiCall = indexApi.requestIndexMessage(
          new IndexMessageReq(UserUtil.getUser(context).getUserId(), System.currentTimeMillis()));
      // enqueue returns at once; on Android, Retrofit's default executor runs the callbacks on the
      // main thread.
      apiCall.enqueue(new Callback<IndexMessageRes>() {
        @Override
        public void onResponse(Call<IndexMessageRes> call, Response<IndexMessageRes> response) {
          // Without this check, a reply that arrives after the view has detached would be
          // delivered to a stale or null view.
          if (mView != null) {
            mView.showMessage(response);
          }
        }

        @Override
        public void onFailure(Call<IndexMessageRes> call, Throwable t) {
          if (mView != null) {
            mView.showMessageError();
          }
        }
      });

    }

    /**
     * 获取空车位
     */
    public void requestEmptyParking(LatLng mapCenter, LatLng locateCenter, int radius) {
      // mapCenter and locateCenter are dereferenced directly, so both must be non-null. If the
      // user pans the map, the map point moves but the locate point stays at the given location.
      IndexEmptyParkingApi indexEmptyParkingApi = ApiConfig.createService(IndexEmptyParkingApi.class);
      IndexEmptyParkingReq.MapBean map = new IndexEmptyParkingReq.MapBean(mapCenter.latitude,
          mapCenter.longitude);
      IndexEmptyParkingReq.LocateBean locate = new IndexEmptyParkingReq.LocateBean(locateCenter.latitude, locateCenter.longitude);
      Call<IndexEmptyParkingRes> emptyParking = indexEmptyParkingApi.requestIndexEmptyParking(
          new IndexEmptyParkingReq(map, locate, radius, System.currentTimeMillis()));
      emptyParking.enqueue(new Callback<IndexEmptyParkingRes>() {
        @Override
        public void onResponse(Call<IndexEmptyParkingRes> call, Response<IndexEmptyParkingRes> response) {
          if (mView != null) {
            mView.showEmptyParking(response);
          }
        }

        @Override
        public void onFailure(Call<IndexEmptyParkingRes> call, Throwable t) {
          if (mView != null) {
            mView.showEmptyParkingError();
          }
        }
      });
    }
  }


}

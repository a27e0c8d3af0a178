package com.dravirix.ihome.main.index.presenter;

import a.b_2;
import a.d;
import a.l;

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

/**
 * Pairs the home screen's view callbacks with the presenter that loads its data.
 */
public class IndexContract {

  /**
   * Callbacks for the two home-screen requests, each with a response method and an error method.
   */
  public interface View2 extends BaseView {

    void showMessage(l<IndexMessageRes> response);

    void showMessageError();

    void showEmptyParking(l<IndexEmptyParkingRes> response);

    void showEmptyParkingError();

  }

  public static class Presenter extends BasePresenter<View2> {

    /**
     * 获取首页消息
     */
    public void requestMessage(Context context) {
      // A new service is created on every call. The timestamp sent is the current time in
      // milliseconds.
      IndexApi indexApi = ApiConfig.createService(IndexApi.class);
      b_2<IndexMessageRes> apiCall = indexApi.requestIndexMessage(
          new IndexMessageReq(UserUtil.getUser(context).getUserId(), System.currentTimeMillis()));
      // Results are dropped if mView is null when a callback runs. The response goes to the view
      // unexamined, so checking error codes is left to the view.
      apiCall.a(new d<IndexMessageRes>() {
        @Override
        public void a(b_2<IndexMessageRes> call, l<IndexMessageRes> response) {
          if (mView != null) {
            mView.showMessage(response);
          }
        }

        @Override
        public void a(b_2<IndexMessageRes> call, Throwable t) {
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
      // Both points are dereferenced, so neither may be null. Radius is sent as given, with no
      // range check.
      IndexEmptyParkingApi indexEmptyParkingApi = ApiConfig.createService(IndexEmptyParkingApi.class);
      IndexEmptyParkingReq.MapBean map = new IndexEmptyParkingReq.MapBean(mapCenter.latitude,
          mapCenter.longitude);
      IndexEmptyParkingReq.LocateBean locate = new IndexEmptyParkingReq.LocateBean(locateCenter.latitude, locateCenter.longitude);
      b_2<IndexEmptyParkingRes> emptyParking = indexEmptyParkingApi.requestIndexEmptyParking(
          new IndexEmptyParkingReq(map, locate, radius, System.currentTimeMillis()));
      emptyParking.a(new d<IndexEmptyParkingRes>() {
        @Override
        public void a(b_2<IndexEmptyParkingRes> call, l<IndexEmptyParkingRes> response) {
          if (mView != null) {
            mView.showEmptyParking(response);
          }
        }

        @Override
        public void a(b_2<IndexEmptyParkingRes> call, Throwable t) {
          if (mView != null) {
            mView.showEmptyParkingError();
          }
        }
      });
    }
  }


}

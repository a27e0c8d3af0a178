/*
 * Shows a list of parking estates, with an image when the list is empty, and turns a tap on an
 * estate into a city config request followed by navigation. The host feeds it through
 * setParkingType and updateEstates, which may run before or after initData builds the adapter. A
 * tap needs a user type other than 2 and a stored token, then fetches the estate's config and
 * opens ParkingListActivity for shared parking or ParkingReserveActivity otherwise, passing the
 * estate and the config periods.
 */
package com.dravirix.ihome.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.baidu.mapapi.model.LatLng;
import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.ParkingEstateAdapter;
import com.dravirix.ihome.activity.LoginActivity;
import com.dravirix.ihome.activity.ParkingListActivity;
import com.dravirix.ihome.activity.ParkingReserveActivity;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.configuration.city.CityConfigRequest;
import com.dravirix.ihome.network.model.configuration.city.CityConfigResponse;
import com.dravirix.ihome.network.model.inquiry.parkingempty.ParkingEmptyResponse;
import com.dravirix.ihome.network.service.config.CityConfigService;
import com.dravirix.ihome.constant.ParkingType;
import com.dravirix.ihome.util.DateUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;

/**
 *   停车点车位列表fragment
 */
public class ParkListFragment extends BaseFragment {
  public static final String TAG = ParkListFragment.class.getSimpleName();
  @BindView(R.id.rv_park_list)
  RecyclerViewEmptySupport mRvParking;
  @BindView(R.id.iv_park_no_parkings)
  ImageView mIvParkingEmpty;

  private ParkingEstateAdapter adapter;

  /**
   * 当前的停车服务类型，默认为共享停车
   */
  private ParkingType parkingType = ParkingType.SHARED_PARKING;
  /**
   * The same list object is handed to the adapter; updateEstates clears and refills it rather than
   * replacing it.
   */
  private List<ParkingEmptyResponse.DataBean.EstateBean> estates = new ArrayList<>();
  /**
   * Carries the tapped estate from the click handler into navigateToParking and the bundle built
   * in its callback.
   */
  private ParkingEmptyResponse.DataBean.EstateBean selectedEstate;
  /**
   * 透传到内层控制列表距离显示的中心点
   */
  private LatLng userLocation;

  private void setupRecyclerView() {
    mRvParking.setHasFixedSize(true);
    mRvParking.setEmptyView(mIvParkingEmpty);
    mRvParking.setLayoutManager(new LinearLayoutManager(context));
    // Takes userLocation and parkingType as set before initData, or null and shared parking if
    // nothing was set yet.
    adapter = new ParkingEstateAdapter(context, estates, userLocation, parkingType);
    bindAdapterListener(adapter);
    mRvParking.setAdapter(adapter);
  }

  private void bindAdapterListener(ParkingEstateAdapter adapter) {
    adapter.setOnItemClickListener(new ParkingEstateAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // Users of type 2 get no reaction; others without a token go to login, and a position
        // beyond the current list size is ignored.
        if (UserPrefs.getInstance(context).getUserType() != 2) {
          // 用户还未登陆，跳转到登陆页面
          if (TextUtils.isEmpty(UserPrefs.getInstance(context).getToken())) {
            LoginActivity.start(context);
          } else {
            if (estates.size() > position) {
              selectedEstate = estates.get(position);
              // 对车位数量为零的停车点做处理
              if (selectedEstate.getParkingList().size() == 0) {
                ToastUtil.show(context, "车位不足");
              } else {
                navigateToParking(selectedEstate.getIntroduction());
              }
            }
          }
        }
      }
    });
  }

  /**
   * The config request is keyed by the selected estate's id; the callback returns early once the
   * fragment is no longer added, because it uses context, getString and startActivity.
   */
  private void navigateToParking(final String introduction) {
    LogUtil.log(TAG, parkingType + "");
    RetrofitClient.create(CityConfigService.class).getCityConfig(new CityConfigRequest(selectedEstate.getId())).
        enqueue(new Callback<CityConfigResponse>() {
          @Override
          public void onResponse(Call<CityConfigResponse> call, Response<CityConfigResponse> response) {
            if (!isAdded()) {
              return;
            }
            if (response.code() == 200 && response.body().getErrcode() == 1) {
              // For shared parking, the time left until the latest reserve time must be at least
              // minSharingPeriod minutes: with 30 the threshold is 30 * 60 * 1000 = 1,800,000 ms,
              // so a latest time 20 minutes away (1,200,000 ms) is refused.
              if (parkingType == ParkingType.SHARED_PARKING &&
                  DateUtil.getInstance().getLatestReserveTime() - System.currentTimeMillis() <
                      response.body().getData().getMinSharingPeriod() * 60 * 1000) {
                ToastUtil.show(context, "该车位已超过今日最晚约车时间");
              } else {
                Intent intent;
                if (parkingType == ParkingType.SHARED_PARKING) {
                  intent = new Intent(getActivity(), ParkingListActivity.class);
                } else {
                  intent = new Intent(getActivity(), ParkingReserveActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("estate", selectedEstate);
                bundle.putInt("minSharingPeriod", response.body().getData().getMinSharingPeriod());
                bundle.putInt("minChargingPeriod", response.body().getData().getMinChargingPeriod());
                bundle.putInt("freeCancellationTime", response.body().getData().getFreeCancellationTime());
                // The introduction is added only when non-empty, so the receiving activity must
                // cope with it being absent.
                if (introduction != null && !TextUtils.isEmpty(introduction)) {
                  bundle.putString("introduction", introduction);
                }
                intent.putExtras(bundle);
                startActivity(intent);
              }
            } else {
              ToastUtil.show(context, getString(R.string.network_connect_error));
            }
          }

          @Override
          public void onFailure(Call<CityConfigResponse> call, Throwable t) {
            if (isAdded()) {
              ToastUtil.show(context, getString(R.string.network_connect_error));
            }
          }
        });
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_park_list;
  }

  @Override
  protected String getTagName() {
    return TAG;
  }

  @Override
  protected void initData() {
    setupRecyclerView();
  }

  /**
   * Reaches the adapter only in setupRecyclerView or on the next updateEstates call.
   */
  public void setParkingType(ParkingType parkingType) {
    this.parkingType = parkingType;
  }

  public void updateEstates(List<ParkingEmptyResponse.DataBean.EstateBean> dataList, LatLng userLocation) {
    this.userLocation = userLocation;
    this.estates.clear();
    this.estates.addAll(dataList);
    // Before initData there is no adapter; the stored list and location are picked up when
    // setupRecyclerView creates it.
    if(adapter != null) {
      adapter.setUserLocation(this.userLocation);
      adapter.setParkingType(parkingType);
      adapter.notifyDataChanged();
    }
  }
}

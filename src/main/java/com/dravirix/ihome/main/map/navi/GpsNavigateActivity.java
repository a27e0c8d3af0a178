/*
 * Runs GPS navigation from MainActivity.lastLocation to the point passed as the "target" extra.
 * onCreate sets up naviView and the two points. When AMapNavi reports that it is ready,
 * onInitNaviSuccess asks for a drive route, and a calculated route starts navigation. Navigation
 * therefore starts only after both callbacks have come, in that order.
 */
package com.dravirix.ihome.main.map.navi;

import android.os.Bundle;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.dravirix.ihome.R;
import com.dravirix.ihome.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * GPS导航界面
 */

public class GpsNavigateActivity extends BaseMapActivity {

  protected NaviLatLng startLatLng;
  protected NaviLatLng targetLatLng;
  protected final List<NaviLatLng> startLatLngs = new ArrayList<>();
  protected final List<NaviLatLng> endLatLngs = new ArrayList<>();

  @Override
  public void onCalculateRouteSuccess(int[] ids) {
    super.onCalculateRouteSuccess(ids);
    // 1: GPS导航
    naviManager.startNavi(1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_basic_navi);
    // naviView must be assigned here, because the base class forwards onResume, onPause and
    // onDestroy to it.
    naviView = (AMapNaviView) findViewById(R.id.navi_view);
    naviView.onCreate(savedInstanceState);
    // Without a current location, the start point, target and view listener all stay unset.
    if (MainActivity.lastLocation != null) {
      startLatLng = new NaviLatLng(MainActivity.lastLocation.getLatitude(),
          MainActivity.lastLocation.getLongitude());
      // Read as a NaviLatLng parcelable; getParcelableExtra gives null when the caller put no
      // "target" extra.
      targetLatLng = getIntent().getParcelableExtra("target");
      naviView.setAMapNaviViewListener(this);
      naviManager.setUseInnerVoice(true);
    }
  }

  @Override
  public void onInitNaviSuccess() {
    super.onInitNaviSuccess();
    // Stays 0 if strategyConvert throws, so route calculation still runs with this default.
    int strategy = 0;
    try {
      //最后一个参数为true时代表多路径，否则代表单路径
      strategy = naviManager.strategyConvert(true, false, false, false, true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The lists are final and never cleared, so every call appends one more start and end pair
    // before the route is calculated.
    startLatLngs.add(startLatLng);
    endLatLngs.add(targetLatLng);
    naviManager.calculateDriveRoute(startLatLngs, endLatLngs, wayPoints, strategy);
  }
}

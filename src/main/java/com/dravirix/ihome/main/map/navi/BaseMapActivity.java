/*
 * Takes the AMapNavi instance in onCreate and registers itself as its listener. It forwards
 * resume, pause and destroy to naviView, and on destroy it stops navigation and unregisters. The
 * base never creates naviView, so a subclass must set it in onCreate, before onResume uses it. The
 * listener callbacks are empty hooks for subclasses, except onNaviCancel, which finishes the
 * activity.
 */
package com.dravirix.ihome.main.map.navi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation screens' base: it holds the AMap navigation and its view, follows the view's
 * life cycle, and closes the screen when the user leaves the navigation.
 */
public class BaseMapActivity extends AppCompatActivity implements AMapNaviListener, AMapNaviViewListener {

  protected AMapNavi naviManager;
  protected AMapNaviView naviView;
  protected final List<NaviLatLng> wayPoints = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    naviManager = AMapNavi.getInstance(getApplicationContext());
    naviManager.addAMapNaviListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    naviView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    naviView.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    naviView.onDestroy();
    naviManager.stopNavi();
    // AMapNavi.getInstance hands back an instance that outlives this activity, so the listener is
    // removed to keep it from calling a destroyed screen.
    naviManager.removeAMapNaviListener(this);
  }

  @Override
  public void onInitNaviSuccess() {
  }

  @Override
  public void onCalculateRouteSuccess(int[] routeIds) {
  }

  @Override
  public void onCalculateRouteFailure(int errorCode) {
  }

  @Override
  public void onStartNavi(int naviType) {
  }

  @Override
  public void onNaviViewLoaded() {
  }

  @Override
  public void onNaviCancel() {
    finish();
  }
}

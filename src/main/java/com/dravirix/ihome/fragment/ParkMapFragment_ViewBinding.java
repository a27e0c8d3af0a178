/*
 * Looks up the map view, three image buttons, a reservation layout and a countdown text in a root
 * view, stores them in the target fragment's fields, and attaches debounced click listeners to
 * five views that all forward to the fragment's onViewClicked. Each clickable view is also kept in
 * a field here so that unbind can detach its listener. unbind may run only once after
 * construction; a second call throws IllegalStateException.
 */
package com.dravirix.ihome.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dravirix.ihome.R;

public class ParkMapFragment_ViewBinding implements Unbinder {
  private ParkMapFragment target;

  /**
   * Clickable views are held here as well as on the target because the location icon and the order
   * button have no target field, yet unbind still has to clear their listeners.
   */
  private View viewIvRefresh;

  private View viewIvMapNumber;

  private View viewIvDoorKey;

  private View viewIvMapLocation;

  private View viewBtnEnterOrder;

  public ParkMapFragment_ViewBinding(final ParkMapFragment target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_park, "field 'mMapView'", MapView.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'onViewClicked'");
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    viewIvRefresh = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap gives one onViewClicked
    // call; the view passed along lets the fragment tell which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_number, "field 'mIvSwitchNumAndPrice' and method 'onViewClicked'");
    target.mIvSwitchNumAndPrice = Utils.castView(view, R.id.iv_map_number, "field 'mIvSwitchNumAndPrice'", ImageView.class);
    viewIvMapNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_door_key, "field 'mImgDoorPass' and method 'onViewClicked'");
    target.mImgDoorPass = Utils.castView(view, R.id.iv_door_key, "field 'mImgDoorPass'", ImageView.class);
    viewIvDoorKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlHasReserved = Utils.findRequiredViewAsType(source, R.id.ll_has_reserved, "field 'mLlHasReserved'", LinearLayout.class);
    target.mTvReserveCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_reserve_count_down_time, "field 'mTvReserveCountDownTime'", TextView.class);
    // The location icon and the order button are bound only for clicks, so no fragment field
    // receives them.
    view = Utils.findRequiredView(source, R.id.iv_map_location, "method 'onViewClicked'");
    viewIvMapLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter_order, "method 'onViewClicked'");
    viewBtnEnterOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParkMapFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mIvRefresh = null;
    target.mIvSwitchNumAndPrice = null;
    target.mImgDoorPass = null;
    target.mLlHasReserved = null;
    target.mTvReserveCountDownTime = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so these
    // views stop keeping it reachable.
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewIvMapNumber.setOnClickListener(null);
    viewIvMapNumber = null;
    viewIvDoorKey.setOnClickListener(null);
    viewIvDoorKey = null;
    viewIvMapLocation.setOnClickListener(null);
    viewIvMapLocation = null;
    viewBtnEnterOrder.setOnClickListener(null);
    viewBtnEnterOrder = null;
  }
}

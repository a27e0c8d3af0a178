/*
 * Connects the map and control views of a ParkingMapFragment's layout to its fields and a shared
 * click handler, then removes those links on unbind. The constructor looks up every view by id in
 * source and stores seven on the target. Five get a debounced listener that forwards the clicked
 * view to onViewClicked(v), which must tell them apart by the view it receives. unbind may run
 * only once; it nulls target first, then the fields, then detaches each listener.
 */
package com.dravirix.ihome.main.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dravirix.ihome.R;

public class ParkingMapFragment_ViewBinding implements Unbinder {
  private ParkingMapFragment target;

  /**
   * These five views are held so that unbind can clear their listeners. locationView and
   * enterOrderView have no field on the target, so these are their only references in this class.
   */
  private View locationView;

  private View switchNumberView;

  private View doorKeyView;

  private View refreshView;

  private View enterOrderView;

  @UiThread
  public ParkingMapFragment_ViewBinding(final ParkingMapFragment target, View source) {
    this.target = target;

    View view;
    // The map view is only stored and gets no listener here, so unbind just nulls the field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'onViewClicked'");
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_number, "field 'mIvSwitchNumAndPrice' and method 'onViewClicked'");
    target.mIvSwitchNumAndPrice = Utils.castView(view, R.id.iv_map_number, "field 'mIvSwitchNumAndPrice'", ImageView.class);
    switchNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_door_key, "field 'mImgDoorPass' and method 'onViewClicked'");
    target.mImgDoorPass = Utils.castView(view, R.id.iv_door_key, "field 'mImgDoorPass'", ImageView.class);
    doorKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three reservation views are stored without listeners, so they appear in the field
    // cleanup but not in the listener cleanup.
    target.mLlHasReserved = Utils.findRequiredViewAsType(source, R.id.ll_has_reserved, "field 'mLlHasReserved'", LinearLayout.class);
    target.mTvReserveCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_reserve_count_down_time, "field 'mTvReserveCountDownTime'", TextView.class);
    target.mTvFastEnter = Utils.findRequiredViewAsType(source, R.id.tv_fast_enter, "field 'mTvFastEnter'", TextView.class);
    // A missing id fails here with an exception quoting the method description, since no field
    // exists for this view.
    view = Utils.findRequiredView(source, R.id.iv_map_location, "method 'onViewClicked'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter_order, "method 'onViewClicked'");
    enterOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mIvRefresh = null;
    target.mIvSwitchNumAndPrice = null;
    target.mImgDoorPass = null;
    target.mLlHasReserved = null;
    target.mTvReserveCountDownTime = null;
    target.mTvFastEnter = null;

    // Removing each listener drops the view's reference, through that listener, to the captured
    // fragment.
    refreshView.setOnClickListener(null);
    refreshView = null;
    switchNumberView.setOnClickListener(null);
    switchNumberView = null;
    doorKeyView.setOnClickListener(null);
    doorKeyView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    enterOrderView.setOnClickListener(null);
    enterOrderView = null;
  }
}

/*
 * Wires a reservation-detail activity to its layout. The constructor looks up each required view
 * in the source view, casts it and assigns it to the activity's fields. It also attaches debounced
 * click listeners to four of those views, all of which forward to the activity's single onClick.
 * Those four views are kept in this object's own fields so that unbind can detach their listeners
 * later. unbind works only once after construction: it nulls every activity field the constructor
 * set and drops the listener references.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.SnapUpCountDownTimerView;

public class ReserveInfoActivity_ViewBinding implements Unbinder {
  private ReserveInfoActivity target;

  private View viewStartParking;

  private View viewCancelParking;

  private View viewDoorPass;

  private View viewLocation;

  /**
   * Every lookup is required and they run in a fixed order, so a layout missing any of these ids
   * makes the constructor fail before the later fields are assigned.
   */
  public ReserveInfoActivity_ViewBinding(final ReserveInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTbReserve = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mTbReserve'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mTvRightToobar = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvRightToobar'", TextView.class);
    // Clickable views are fetched once as a plain View and then cast for the field, so the same
    // instance gets both the field and the listener. The description string names both bindings,
    // so a lookup error reports which one failed.
    view = Utils.findRequiredView(source, R.id.btn_order_parking_function_2, "field 'mBtnStartParking' and method 'onClick'");
    target.mBtnStartParking = Utils.castView(view, R.id.btn_order_parking_function_2, "field 'mBtnStartParking'", Button.class);
    // The view is kept here because unbind removes the listener through this reference after it
    // has already set the activity's field to null.
    viewStartParking = view;
    // All four listeners pass the clicked view to the same target.onClick, so that method must
    // tell the views apart by the view itself. The debouncing base class drops rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_parking_function_1, "field 'mBtnCancelParking' and method 'onClick'");
    target.mBtnCancelParking = Utils.castView(view, R.id.btn_order_parking_function_1, "field 'mBtnCancelParking'", Button.class);
    viewCancelParking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvOrderParkingName = Utils.findRequiredViewAsType(source, R.id.tv_order_parking_name, "field 'mTvOrderParkingName'", TextView.class);
    target.mTvOrderParkingLocation = Utils.findRequiredViewAsType(source, R.id.tv_order_parking_location, "field 'mTvOrderParkingLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onClick'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvOrderParkingId = Utils.findRequiredViewAsType(source, R.id.tv_order_parking_id, "field 'mTvOrderParkingId'", TextView.class);
    target.mTvOrderParkingEndTime = Utils.findRequiredViewAsType(source, R.id.tv_order_parking_time, "field 'mTvOrderParkingEndTime'", TextView.class);
    target.mTvPassCard = Utils.findRequiredViewAsType(source, R.id.tv_pass_card, "field 'mTvPassCard'", TextView.class);
    target.rushBuyCountDownTimerView = Utils.findRequiredViewAsType(source, R.id.count_down_time_view, "field 'rushBuyCountDownTimerView'", SnapUpCountDownTimerView.class);
    target.mLlBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_reserve_btn_toolbar, "field 'mLlBottomBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_door_key, "field 'mImgDoorPass' and method 'onClick'");
    target.mImgDoorPass = Utils.castView(view, R.id.iv_door_key, "field 'mImgDoorPass'", ImageView.class);
    viewDoorPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReserveInfoActivity target = this.target;
    // A second call throws, because the first call nulled target, so the click-view fields are
    // never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbReserve = null;
    target.mTvTitleToolbar = null;
    target.mTvRightToobar = null;
    target.mBtnStartParking = null;
    target.mBtnCancelParking = null;
    target.mTvOrderParkingName = null;
    target.mTvOrderParkingLocation = null;
    target.mTvLocation = null;
    target.mTvOrderParkingId = null;
    target.mTvOrderParkingEndTime = null;
    target.mTvPassCard = null;
    target.rushBuyCountDownTimerView = null;
    target.mLlBottomBar = null;
    target.mImgDoorPass = null;

    // Removing the listeners means the views no longer hold anonymous classes that capture the
    // activity as target.
    viewStartParking.setOnClickListener(null);
    viewStartParking = null;
    viewCancelParking.setOnClickListener(null);
    viewCancelParking = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewDoorPass.setOnClickListener(null);
    viewDoorPass = null;
  }
}

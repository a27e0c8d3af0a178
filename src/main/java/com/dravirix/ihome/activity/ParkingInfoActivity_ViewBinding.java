/*
 * Connects ParkingInfoActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's field, and sends clicks on the distance, feedback and reserve views
 * to onClick through debouncing listeners. unbind undoes this: it nulls every field, removes the
 * three listeners and forgets the activity. A second unbind throws.
 */
package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.youth.banner.Banner;

public class ParkingInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private ParkingInfoActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View distanceView;
  private View feedbackView;
  private View reserveView;

  @UiThread
  public ParkingInfoActivity_ViewBinding(ParkingInfoActivity target, View source) {
    this.target = target;

    target.mTbAbout = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mTbAbout'", Toolbar.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvToolbarTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvParkingName = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'mTvParkingName'", TextView.class);
    target.mTvParkingType = Utils.findRequiredViewAsType(source, R.id.tv_parking_type, "field 'mTvParkingType'", TextView.class);
    target.mTvParkingAddress = Utils.findRequiredViewAsType(source, R.id.tv_parking_address, "field 'mTvParkingAddress'", TextView.class);
    target.mTvParkingFee = Utils.findRequiredViewAsType(source, R.id.tv_parking_info_parking_fee, "field 'mTvParkingFee'", TextView.class);
    target.mRvTimePeriod = Utils.findRequiredViewAsType(source, R.id.rv_parking_info_time_period, "field 'mRvTimePeriod'", RecyclerView.class);
    target.mLlFeeTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_fee_time_layout, "field 'mLlFeeTimeLayout'", LinearLayout.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_parking_amount, "field 'mTvAmount'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_parking, "field 'mTvEmpty'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mLlLikeFee = Utils.findRequiredViewAsType(source, R.id.ll_like_fee, "field 'mLlLikeFee'", LinearLayout.class);
    target.mLlReserve = Utils.findRequiredViewAsType(source, R.id.ll_reserve, "field 'mLlReserve'", LinearLayout.class);
    target.mTvReserveFee = Utils.findRequiredViewAsType(source, R.id.tv_reserve_fee, "field 'mTvReserveFee'", TextView.class);
    View view;
    // The distance view is both a field and a click source, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'mTvdistance' and method 'onClick'");
    target.mTvdistance = Utils.castView(view, R.id.tv_distance, "field 'mTvdistance'", TextView.class);
    distanceView = view;
    // The debouncing listener passes the tap to onClick, which picks the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Feedback and reserve are only click sources, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_reserve, "method 'onClick'");
    reserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingInfoActivity target = this.target;
    // A missing target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbAbout = null;
    target.mTvToolbarTitle = null;
    target.mBanner = null;
    target.mTvParkingName = null;
    target.mTvParkingType = null;
    target.mTvParkingAddress = null;
    target.mTvParkingFee = null;
    target.mRvTimePeriod = null;
    target.mLlFeeTimeLayout = null;
    target.mTvAmount = null;
    target.mTvEmpty = null;
    target.mTvIntroduce = null;
    target.mLlLikeFee = null;
    target.mLlReserve = null;
    target.mTvReserveFee = null;
    target.mTvdistance = null;

    // Removing the listeners stops the released views from sending clicks to a stale activity.
    distanceView.setOnClickListener(null);
    distanceView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    reserveView.setOnClickListener(null);
    reserveView = null;
  }
}

/*
 * Binds the views of a ReservingInfoActivity layout into the activity's fields and routes clicks
 * on six views to the activity's onClick, then undoes both steps in unbind. The constructor looks
 * up each id under source with Butter Knife's Utils helpers, which throw when a view is absent or
 * of the wrong class; the quoted description is used in that error message. The six clickable
 * views are also stored in this object's own fields, because unbind needs them to detach their
 * listeners even when the activity has no field for them. unbind may run only once after
 * construction; a second call throws IllegalStateException.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.CountDownTimerView;
import com.dravirix.ihome.view.load.ProgressLinearLayout;

public class ReservingInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the bindings as already
   * cleared.
   */
  private ReservingInfoActivity target;

  /**
   * This field and the five like it below exist only so unbind can reach the clickable views and
   * remove their listeners.
   */
  private View viewBottomButton;

  private View viewDoorKey;

  private View viewGo;

  private View viewBack;

  private View viewFunction1;

  private View viewFunction2;

  /**
   * Must run on the main thread, and source must be the root that contains every id looked up
   * here, or the first missing one throws.
   */
  @UiThread
  public ReservingInfoActivity_ViewBinding(final ReservingInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the class check in one call, so a wrong view
    // class in the layout fails here rather than later in activity code.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'",
        ProgressLinearLayout.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mTvNoType = Utils.findRequiredViewAsType(source, R.id.tv_no_type, "field 'mTvNoType'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no_number, "field 'mTvNo'", TextView.class);
    target.mTvParkingName = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'mTvParkingName'", TextView.class);
    target.mTvParkingType = Utils.findRequiredViewAsType(source, R.id.tv_parking_type, "field 'mTvParkingType'", TextView.class);
    target.mTvParkingAddress = Utils.findRequiredViewAsType(source, R.id.tv_parking_address, "field 'mTvParkingAddress'", TextView.class);
    target.mLlReserveNo = Utils.findRequiredViewAsType(source, R.id.ll_reserve_no, "field 'mLlReserveNo'", LinearLayout.class);
    target.mLlCountLayout = Utils.findRequiredViewAsType(source, R.id.ll_count_time, "field 'mLlCountLayout'", LinearLayout.class);
    target.mCountDownTimerView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'mCountDownTimerView'", CountDownTimerView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvState'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvReserveFee = Utils.findRequiredViewAsType(source, R.id.tv_order_reserve_fee, "field 'mTvReserveFee'", TextView.class);
    target.mTvReservePayInfo = Utils.findRequiredViewAsType(source, R.id.tv_reserve_pay_info, "field 'mTvReservePayInfo'", TextView.class);
    target.mLlReservePayInfo = Utils.findRequiredViewAsType(source, R.id.ll_reserve_pay_info, "field 'mLlReservePayInfo'", LinearLayout.class);
    target.mTvReservePayMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_reserve_method, "field 'mTvReservePayMethod'", TextView.class);
    target.mLlReservePayNo = Utils.findRequiredViewAsType(source, R.id.ll_order_reserve_pay_no, "field 'mLlReservePayNo'", LinearLayout.class);
    target.mTvReservePayNo = Utils.findRequiredViewAsType(source, R.id.tv_order_reserve_pay_no, "field 'mTvReservePayNo'", TextView.class);
    target.mLlReserveCouponNo = Utils.findRequiredViewAsType(source, R.id.ll_order_reserve_coupon_no, "field 'mLlReserveCouponNo'", LinearLayout.class);
    target.mTvReserveCouponNo = Utils.findRequiredViewAsType(source, R.id.tv_order_reserve_coupon_no, "field 'mTvReserveCouponNo'", TextView.class);
    target.mTvParkingInfo = Utils.findRequiredViewAsType(source, R.id.tv_parking_info, "field 'mTvParkingInfo'", TextView.class);
    target.mLlParkingInfo = Utils.findRequiredViewAsType(source, R.id.ll_parking_info, "field 'mLlParkingInfo'", LinearLayout.class);
    target.mTvEnterTime = Utils.findRequiredViewAsType(source, R.id.tv_order_enter_time, "field 'mTvEnterTime'", TextView.class);
    target.mTvLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_order_leave_time, "field 'mTvLeaveTime'", TextView.class);
    target.mLlOverTime = Utils.findRequiredViewAsType(source, R.id.ll_order_over_time, "field 'mLlOverTime'", LinearLayout.class);
    target.mTvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_order_over_time, "field 'mTvOverTime'", TextView.class);
    target.mLlParkingFee = Utils.findRequiredViewAsType(source, R.id.ll_parking_fee, "field 'mLlParkingFee'", LinearLayout.class);
    target.mTvParkingFee = Utils.findRequiredViewAsType(source, R.id.tv_parking_fee, "field 'mTvParkingFee'", TextView.class);
    target.mLlOverFee = Utils.findRequiredViewAsType(source, R.id.ll_order_over_fee, "field 'mLlOverFee'", LinearLayout.class);
    target.mTvOverFee = Utils.findRequiredViewAsType(source, R.id.tv_order_over_fee, "field 'mTvOverFee'", TextView.class);
    target.mTvParkingPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_parking_pay_info, "field 'mTvParkingPayInfo'", TextView.class);
    target.mLlParkingPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_parking_pay_info, "field 'mLlParkingPayInfo'", LinearLayout.class);
    target.mTvParkingPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_parking_method, "field 'mTvParkingPayMethod'", TextView.class);
    target.mLlParkingPayNo = Utils.findRequiredViewAsType(source, R.id.ll_order_parking_pay_no, "field 'mLlParkingPayNo'", LinearLayout.class);
    target.mTvParkingPayNo = Utils.findRequiredViewAsType(source, R.id.tv_order_parking_pay_no, "field 'mTvParkingPayNo'", TextView.class);
    target.mLlParkingCouponNo = Utils.findRequiredViewAsType(source, R.id.ll_order_parking_coupon_no, "field 'mLlParkingCouponNo'", LinearLayout.class);
    target.mTvParkingCouponNo = Utils.findRequiredViewAsType(source, R.id.tv_order_parking_coupon_no, "field 'mTvParkingCouponNo'", TextView.class);
    target.mLlBottomToolbar = Utils.findRequiredViewAsType(source, R.id.ll_reserve_btn_toolbar, "field 'mLlBottomToolbar'", LinearLayout.class);
    // Reused for each view that needs both a stored reference and a click listener.
    View view;
    // The view is looked up once and then cast, so the same object serves the activity field, the
    // stored reference and the listener; the description names both field and method because
    // either use needs the view.
    view = Utils.findRequiredView(source, R.id.btn_order_parking_function, "field 'mBtnBottom' and method 'onClick'");
    target.mBtnBottom = Utils.castView(view, R.id.btn_order_parking_function, "field 'mBtnBottom'", Button.class);
    viewBottomButton = view;
    // Butter Knife's debouncing listener uses one flag shared by all its instances, so after a
    // click on any bound view, further clicks on all of them are ignored until that flag is reset
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick with the clicked view, so the activity must tell
        // them apart by the view's id.
        target.onClick(p0);
      }
    });
    target.mLlPayCancel = Utils.findRequiredViewAsType(source, R.id.ll_pay_cancel, "field 'mLlPayCancel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_door_key, "field 'mImgDoorKey' and method 'onClick'");
    target.mImgDoorKey = Utils.castView(view, R.id.iv_door_key, "field 'mImgDoorKey'", ImageView.class);
    viewDoorKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_go, "field 'mImgGo' and method 'onClick'");
    target.mImgGo = Utils.castView(view, R.id.img_go, "field 'mImgGo'", ImageView.class);
    viewGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalFee'", TextView.class);
    // The back view and the two function buttons below get no activity field; the activity reaches
    // them only through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_back_toolbar, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_parking_function_1, "method 'onClick'");
    viewFunction1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_parking_function_2, "method 'onClick'");
    viewFunction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so that the fields are cleared and the listeners
   * detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other clearing, so a
    // repeated call finds null and throws instead of running again.
    ReservingInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this point any activity code that reads these view fields gets null, so such reads
    // must not happen after unbind.
    target.mProgressLayout = null;
    target.mTvTitleToolbar = null;
    target.mTvNoType = null;
    target.mTvNo = null;
    target.mTvParkingName = null;
    target.mTvParkingType = null;
    target.mTvParkingAddress = null;
    target.mLlReserveNo = null;
    target.mLlCountLayout = null;
    target.mCountDownTimerView = null;
    target.mTvState = null;
    target.mTvOrderNo = null;
    target.mTvOrderTime = null;
    target.mTvReserveFee = null;
    target.mTvReservePayInfo = null;
    target.mLlReservePayInfo = null;
    target.mTvReservePayMethod = null;
    target.mLlReservePayNo = null;
    target.mTvReservePayNo = null;
    target.mLlReserveCouponNo = null;
    target.mTvReserveCouponNo = null;
    target.mTvParkingInfo = null;
    target.mLlParkingInfo = null;
    target.mTvEnterTime = null;
    target.mTvLeaveTime = null;
    target.mLlOverTime = null;
    target.mTvOverTime = null;
    target.mLlParkingFee = null;
    target.mTvParkingFee = null;
    target.mLlOverFee = null;
    target.mTvOverFee = null;
    target.mTvParkingPayInfo = null;
    target.mLlParkingPayInfo = null;
    target.mTvParkingPayMethod = null;
    target.mLlParkingPayNo = null;
    target.mTvParkingPayNo = null;
    target.mLlParkingCouponNo = null;
    target.mTvParkingCouponNo = null;
    target.mLlBottomToolbar = null;
    target.mBtnBottom = null;
    target.mLlPayCancel = null;
    target.mImgDoorKey = null;
    target.mImgGo = null;
    target.mTvTotalFee = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so these views
    // no longer hold a reference to it through this binding.
    viewBottomButton.setOnClickListener(null);
    viewBottomButton = null;
    viewDoorKey.setOnClickListener(null);
    viewDoorKey = null;
    viewGo.setOnClickListener(null);
    viewGo = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFunction1.setOnClickListener(null);
    viewFunction1 = null;
    viewFunction2.setOnClickListener(null);
    viewFunction2 = null;
  }
}

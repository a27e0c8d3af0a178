/*
 * Connects the activity's view fields to the views with matching ids under a root view, and later
 * clears them. The constructor looks up each id, requires it to exist with the declared class, and
 * writes the view straight into the activity's package-visible fields. unbind nulls those same
 * fields, so the activity stops holding references to the views. The calls must come in order: the
 * constructor once, then unbind at most once, since a second unbind throws. The field set and the
 * ids mirror the BindView annotations on the activity, so adding, renaming or removing a bound
 * field there requires the same change in both methods here.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class ReserveHistoryInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private ReserveHistoryInfoActivity target;

  @UiThread
  public ReserveHistoryInfoActivity_ViewBinding(ReserveHistoryInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // only labels that error, so a layout change that drops an id fails here rather than later in
    // the activity.
    target.mTbReserve = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mTbReserve'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mTvRightToobar = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvRightToobar'", TextView.class);
    target.mTvPosName = Utils.findRequiredViewAsType(source, R.id.tv_my_order_pos_name, "field 'mTvPosName'", TextView.class);
    target.mTvPosNameInfo = Utils.findRequiredViewAsType(source, R.id.tv_my_order_pos_info, "field 'mTvPosNameInfo'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvSinglePrice = Utils.findRequiredViewAsType(source, R.id.tv_my_order_price, "field 'mTvSinglePrice'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvOrderPriceType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvOrderPriceType'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_pay_layout, "field 'mLlPay'", LinearLayout.class);
    target.mLlPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'mLlPayType'", LinearLayout.class);
    target.mLlPayCouponLayout = Utils.findRequiredViewAsType(source, R.id.ll_coupon_layout, "field 'mLlPayCouponLayout'", LinearLayout.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon, "field 'mTvCoupon'", TextView.class);
    target.mLlParking = Utils.findRequiredViewAsType(source, R.id.ll_order_parking_layout, "field 'mLlParking'", LinearLayout.class);
    target.mLlReserve = Utils.findRequiredViewAsType(source, R.id.ll_order_reserve_layout, "field 'mLlReserve'", LinearLayout.class);
    target.mTvParkingTime = Utils.findRequiredViewAsType(source, R.id.tv_order_parking_time, "field 'mTvParkingTime'", TextView.class);
    target.mTvReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_order_reserve_time, "field 'mTvReserveTime'", TextView.class);
    target.mTimeoutLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_timeout_layout, "field 'mTimeoutLayout'", LinearLayout.class);
    target.mLlTimeoutFeeLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_timeout_fee_layout, "field 'mLlTimeoutFeeLayout'", LinearLayout.class);
    target.mTvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_order_timeout_time, "field 'mTvTimeOut'", TextView.class);
    target.mTvTimeoutFee = Utils.findRequiredViewAsType(source, R.id.tv_order_timeout_fee, "field 'mTvTimeoutFee'", TextView.class);
    target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    target.mLlBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_reserve_btn_toolbar, "field 'mLlBottomBar'", LinearLayout.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_order_parking_function_1, "field 'mBtnCancel'", Button.class);
    target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_order_parking_function_2, "field 'mBtnPay'", Button.class);
    target.mLlPayTradeNo = Utils.findRequiredViewAsType(source, R.id.ll_trade_no, "field 'mLlPayTradeNo'", LinearLayout.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
  }

  /**
   * Must run after the constructor and only once; it releases each of the view references the
   * constructor set.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReserveHistoryInfoActivity target = this.target;
    // A second call fails here instead of silently nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so any later call to unbind
    // reaches the check above.
    this.target = null;

    // These lines null exactly the 28 fields assigned in the constructor. Any field bound there
    // but left out here would keep its view reachable after unbind.
    target.mTbReserve = null;
    target.mTvTitleToolbar = null;
    target.mTvRightToobar = null;
    target.mTvPosName = null;
    target.mTvPosNameInfo = null;
    target.mTvOrderId = null;
    target.mTvSinglePrice = null;
    target.mTvOrderPrice = null;
    target.mTvOrderPriceType = null;
    target.mTvOrderTime = null;
    target.mLlPay = null;
    target.mLlPayType = null;
    target.mLlPayCouponLayout = null;
    target.mTvCoupon = null;
    target.mLlParking = null;
    target.mLlReserve = null;
    target.mTvParkingTime = null;
    target.mTvReserveTime = null;
    target.mTimeoutLayout = null;
    target.mLlTimeoutFeeLayout = null;
    target.mTvTimeOut = null;
    target.mTvTimeoutFee = null;
    target.mTvOrderState = null;
    target.mLlBottomBar = null;
    target.mBtnCancel = null;
    target.mBtnPay = null;
    target.mLlPayTradeNo = null;
    target.mTvOrderNumber = null;
  }
}

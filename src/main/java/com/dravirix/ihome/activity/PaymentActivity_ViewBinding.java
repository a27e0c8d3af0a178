/*
 * Connects PaymentActivity's annotated fields and click methods to the views in its layout: the
 * constructor looks up each required id, casts it and installs click listeners, and unbind undoes
 * all of it once.
 */
package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View btnPayView;

  private View couponsLayoutView;

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.mRvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'mRvPay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    btnPayView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an earlier one, which adds a
    // second guard, next to onViewClicked disabling the button, against sending two pay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvCouponInfo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'mTvCouponInfo'", TextView.class);
    target.mTbPay = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mTbPay'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    // Only the click is bound for the coupon row; no field keeps it, so couponsLayoutView is held
    // just so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.layout_detail_coupons, "method 'onSelectCouponsClicked'");
    couponsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCouponsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second call throws because target was set to null on the first call; clearing target first
    // means the fields below are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPay = null;
    target.mBtnPay = null;
    target.mTvCouponInfo = null;
    target.mTbPay = null;
    target.mTvTitleToolbar = null;

    // Listeners are removed so the bound views no longer hold anonymous classes that refer to the
    // activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    couponsLayoutView.setOnClickListener(null);
    couponsLayoutView = null;
  }
}

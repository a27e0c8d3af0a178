/*
 * Binds the views of ReChargeActivity's layout into its fields and wires five buttons to one click
 * handler, then undoes both in unbind. The constructor finds each view by id in the source view,
 * casts it to the field's type, and stores the raw button views so their listeners can be removed
 * later. The pay button and all four add-balance buttons call target.onViewClicked(v) through
 * DebouncingOnClickListener, which filters rapid repeated taps. The constructor also loads the
 * add_balance string array into mPriceList. unbind must run at most once; a second call throws.
 */
package com.dravirix.ihome.account.wallet.recharge.ui;

import android.content.Context;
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

public class ReChargeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here marks the bindings as cleared and makes a
   * second unbind fail.
   */
  private ReChargeActivity target;

  /**
   * Raw button views are kept apart from the target's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View viewBtnPay;

  private View viewBtnAddBalance1;

  private View viewBtnAddBalance2;

  private View viewBtnAddBalance3;

  private View viewBtnAddBalance4;

  @UiThread
  public ReChargeActivity_ViewBinding(ReChargeActivity target, View source) {
    this.target = target;

    View view;
    target.mRvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'mRvPay'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five buttons pass their own view, so onViewClicked must tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_balance_1, "field 'mBtnAddBalance1' and method 'onViewClicked'");
    target.mBtnAddBalance1 = Utils.castView(view, R.id.btn_add_balance_1, "field 'mBtnAddBalance1'", Button.class);
    viewBtnAddBalance1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_balance_2, "field 'mBtnAddBalance2' and method 'onViewClicked'");
    target.mBtnAddBalance2 = Utils.castView(view, R.id.btn_add_balance_2, "field 'mBtnAddBalance2'", Button.class);
    viewBtnAddBalance2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_balance_3, "field 'mBtnAddBalance3' and method 'onViewClicked'");
    target.mBtnAddBalance3 = Utils.castView(view, R.id.btn_add_balance_3, "field 'mBtnAddBalance3'", Button.class);
    viewBtnAddBalance3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_balance_4, "field 'mBtnAddBalance4' and method 'onViewClicked'");
    target.mBtnAddBalance4 = Utils.castView(view, R.id.btn_add_balance_4, "field 'mBtnAddBalance4'", Button.class);
    viewBtnAddBalance4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTbPay = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mTbPay'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);

    // mPriceList comes from resources rather than a view, so it is read through the source view's
    // context and is not cleared in unbind.
    Context context = source.getContext();
    target.mPriceList = context.getResources().getStringArray(R.array.add_balance);
  }

  @CallSuper
  @Override
  public void unbind() {
    ReChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before any field, so the guard above rejects any later
    // unbind call.
    this.target = null;

    target.mRvPay = null;
    target.mBtnPay = null;
    target.mBtnAddBalance1 = null;
    target.mBtnAddBalance2 = null;
    target.mBtnAddBalance3 = null;
    target.mBtnAddBalance4 = null;
    target.mTbPay = null;
    target.mTvTitleToolbar = null;

    // Each anonymous listener captures the target, so removing it stops the buttons from keeping
    // the activity reachable.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBtnAddBalance1.setOnClickListener(null);
    viewBtnAddBalance1 = null;
    viewBtnAddBalance2.setOnClickListener(null);
    viewBtnAddBalance2 = null;
    viewBtnAddBalance3.setOnClickListener(null);
    viewBtnAddBalance3 = null;
    viewBtnAddBalance4.setOnClickListener(null);
    viewBtnAddBalance4 = null;
  }
}

/*
 * Binds WalletActivity's views. The constructor finds each required view in source, assigns it to
 * the activity's field and attaches debounced click listeners that forward to onViewClicked.
 * unbind undoes this. The three clickable views are kept in fields so unbind can remove their
 * listeners. A lookup throws if the layout lacks a required view, and the quoted text goes into
 * the error message.
 */
package com.dravirix.ihome.account.wallet.mywallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.customview.CustomToolBar;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View relativeWithDrawView;

  private View invoiceView;

  private View billView;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, so it must be stored in its own field before
    // the next lookup.
    View view;
    target.mTvBanlanceValue = Utils.findRequiredViewAsType(source, R.id.tv_banlance_value, "field 'mTvBanlanceValue'", TextView.class);
    // The description names both the field and the click method because this view serves both.
    view = Utils.findRequiredView(source, R.id.relative_with_draw, "field 'mRelativeWithDraw' and method 'onViewClicked'");
    target.mRelativeWithDraw = Utils.castView(view, R.id.relative_with_draw, "field 'mRelativeWithDraw'", RelativeLayout.class);
    relativeWithDrawView = view;
    // Debounced, so a quick second tap is dropped instead of starting a second screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_remind, "field 'mTvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'mLinearInvoice' and method 'onViewClicked'");
    target.mLinearInvoice = Utils.castView(view, R.id.ll_invoice, "field 'mLinearInvoice'", LinearLayout.class);
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtvWithDraw = Utils.findRequiredViewAsType(source, R.id.tv_withDraw, "field 'mtvWithDraw'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", CustomToolBar.class);
    // tv_bill has no field in the activity; only its listener is bound, so only the view is kept.
    view = Utils.findRequiredView(source, R.id.tv_bill, "method 'onViewClicked'");
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the check above.
    this.target = null;

    target.mTvBanlanceValue = null;
    target.mRelativeWithDraw = null;
    target.mTvRemind = null;
    target.mLinearInvoice = null;
    target.mtvWithDraw = null;
    target.mToolBar = null;

    // Removing the listeners stops these views from keeping the activity reachable after unbind.
    relativeWithDrawView.setOnClickListener(null);
    relativeWithDrawView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    billView.setOnClickListener(null);
    billView = null;
  }
}

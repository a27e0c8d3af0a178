/*
 * Binds RefundActivity's toolbar, title, amount text and confirm button from its layout, and
 * routes confirm clicks to onConfirmRefund. unbind nulls those fields and removes the click
 * listener; calling it twice throws.
 */
package com.dravirix.ihome.account.wallet.refund.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  /**
   * The confirm button's raw view is kept so unbind can still remove its listener after
   * mBtnRefound is nulled.
   */
  private View viewBtnRefundConfirm;

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mTvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'mTvRefundAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refund_confirm, "field 'mBtnRefound' and method 'onConfirmRefund'");
    target.mBtnRefound = Utils.castView(view, R.id.btn_refund_confirm, "field 'mBtnRefound'", Button.class);
    viewBtnRefundConfirm = view;
    // Debounced, so rapid repeat taps on confirm are filtered before onConfirmRefund runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmRefund();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // Clearing target first means any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleToolbar = null;
    target.mTvRefundAmount = null;
    target.mBtnRefound = null;

    // The listener captures the activity, so removing it keeps the button from holding the
    // activity.
    viewBtnRefundConfirm.setOnClickListener(null);
    viewBtnRefundConfirm = null;
  }
}

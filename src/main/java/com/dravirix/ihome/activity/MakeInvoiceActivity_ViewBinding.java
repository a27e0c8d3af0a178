/*
 * Binds MakeInvoiceActivity's toolbar and its two title labels, and sends taps on either label to
 * onSwitchClicked through debouncing listeners; unbind clears the fields and listeners and may run
 * only once.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class MakeInvoiceActivity_ViewBinding implements Unbinder {
  private MakeInvoiceActivity target;

  /**
   * Held only so unbind can detach the click listeners from these two labels.
   */
  private View titleLeftClick;
  private View titleRightClick;

  public MakeInvoiceActivity_ViewBinding(final MakeInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    // One required-view lookup serves both the field and the listener; a missing id throws here.
    view = Utils.findRequiredView(source, R.id.tv_left_text, "field 'mTitleLeft' and method 'onSwitchClicked'");
    target.mTitleLeft = Utils.castView(view, R.id.tv_left_text, "field 'mTitleLeft'", TextView.class);
    titleLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'mTitleRight' and method 'onSwitchClicked'");
    target.mTitleRight = Utils.castView(view, R.id.tv_right_text, "field 'mTitleRight'", TextView.class);
    titleRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MakeInvoiceActivity target = this.target;
    // target doubles as the bound flag, so null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleLeft = null;
    target.mTitleRight = null;

    titleLeftClick.setOnClickListener(null);
    titleLeftClick = null;
    titleRightClick.setOnClickListener(null);
    titleRightClick = null;
  }
}

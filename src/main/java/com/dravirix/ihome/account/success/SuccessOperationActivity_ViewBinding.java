/*
 * Connects SuccessOperationActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's matching field and wires the button to onKnowClick; unbind reverses
 * all of this. A missing view or one of the wrong type throws from the Utils lookups. unbind works
 * once, and a second call throws IllegalStateException.
 */
package com.dravirix.ihome.account.success;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class SuccessOperationActivity_ViewBinding implements Unbinder {
  private SuccessOperationActivity target;

  /**
   * Kept only so unbind can detach the button's click listener.
   */
  private View viewHaveKnow;

  @UiThread
  public SuccessOperationActivity_ViewBinding(final SuccessOperationActivity target, View source) {
    this.target = target;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mTvSuccessMajor = Utils.findRequiredViewAsType(source, R.id.tv_success_major, "field 'mTvSuccessMajor'", TextView.class);
    target.mTvSuccessMinor = Utils.findRequiredViewAsType(source, R.id.tv_success_minor, "field 'mTvSuccessMinor'", TextView.class);
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so the routing in
    // onKnowClick is not run twice by a double tap.
    View view = Utils.findRequiredView(source, R.id.btn_have_know, "method 'onKnowClick'");
    this.viewHaveKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onKnowClick();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessOperationActivity successOperationActivity = this.target;
    if (successOperationActivity != null) {
      // Clearing target first is what sends a repeated unbind to the exception below.
      this.target = null;
      successOperationActivity.mToolbar = null;
      successOperationActivity.mTvTitleToolbar = null;
      successOperationActivity.mTvSuccessMajor = null;
      successOperationActivity.mTvSuccessMinor = null;
      this.viewHaveKnow.setOnClickListener(null);
      this.viewHaveKnow = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}

/*
 * Binds PublishParkingActivity's toolbar, two title views and fragment container by id, and routes
 * taps on the edit switch icon to onAddPublishClicked. unbind clears the same fields and the
 * listener, and it can run only once.
 */
package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class PublishParkingActivity_ViewBinding implements Unbinder {
  private PublishParkingActivity target;

  private View editSwitchView;

  @UiThread
  public PublishParkingActivity_ViewBinding(final PublishParkingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'mTitleLeft'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTitleRight'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container_publish_parking, "field 'mFlContainer'", FrameLayout.class);
    // The icon is bound only for its click; editSwitchView keeps it just so unbind can remove the
    // listener later.
    view = Utils.findRequiredView(source, R.id.iv_edit_toolbar_switch, "method 'onAddPublishClicked'");
    editSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPublishClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishParkingActivity target = this.target;
    // target is cleared before the fields, so a second call fails here instead of nulling fields
    // on an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mFlContainer = null;

    editSwitchView.setOnClickListener(null);
    editSwitchView = null;
  }
}

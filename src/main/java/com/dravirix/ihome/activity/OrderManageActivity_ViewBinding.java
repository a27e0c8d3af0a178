/*
 * Assigns OrderManageActivity's toolbar and title fields from views found by id in the source
 * view, and clears them again on unbind.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class OrderManageActivity_ViewBinding implements Unbinder {
  private OrderManageActivity target;

  public OrderManageActivity_ViewBinding(OrderManageActivity target, View source) {
    this.target = target;

    // Fails with the field name in the message when the view is absent or has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderManageActivity target = this.target;
    // A second unbind throws here, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleToolbar = null;
  }
}

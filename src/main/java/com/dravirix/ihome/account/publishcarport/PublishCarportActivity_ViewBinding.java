/*
 * Looks up the toolbar, add icon and title views in the source view by id, checked for type, and
 * stores them into the activity's fields. unbind nulls those fields and drops the activity
 * reference. A second unbind call throws IllegalStateException.
 */
package com.dravirix.ihome.account.publishcarport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class PublishCarportActivity_ViewBinding implements Unbinder {
  private PublishCarportActivity target;

  @UiThread
  public PublishCarportActivity_ViewBinding(PublishCarportActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'mIvAdd'", ImageView.class);
    target.mTvTitile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCarportActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvAdd = null;
    target.mTvTitile = null;
  }
}

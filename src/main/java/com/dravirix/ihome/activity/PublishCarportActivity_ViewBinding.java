/*
 * Fills PublishCarportActivity's toolbar, left and right title text views and add icon from the
 * given source view by id. unbind clears all four fields.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class PublishCarportActivity_ViewBinding implements Unbinder {
  private PublishCarportActivity target;

  public PublishCarportActivity_ViewBinding(PublishCarportActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'mTitleLeft'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTitleRight'", TextView.class);
    // Each lookup fails, naming the field, if the id is missing or the view is of another class.
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'mIvAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishCarportActivity target = this.target;
    // A repeated unbind throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mIvAdd = null;
  }
}

/*
 * Binds AdWebActivity's web view, toolbar and title text from its layout into the activity's
 * fields, failing with the field name when an id is missing. No click listeners are set here, so
 * unbind only nulls the three fields. A second unbind call throws.
 */
package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.ProgressWebView;

public class AdWebActivity_ViewBinding implements Unbinder {
  private AdWebActivity target;

  @UiThread
  public AdWebActivity_ViewBinding(AdWebActivity target, View source) {
    this.target = target;

    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.pwv_web_contract, "field 'mProgressWebView'", ProgressWebView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdWebActivity target = this.target;
    // target is nulled on the first unbind, so this check rejects any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressWebView = null;
    target.mToolbar = null;
    target.mTvTitleToolbar = null;
  }
}

/*
 * Binds a contract screen's progress web view, toolbar and title text to the activity's fields,
 * clears them in unbind and attaches no listeners.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.ProgressWebView;

public class ServiceContractActivity_ViewBinding implements Unbinder {
  private ServiceContractActivity target;

  public ServiceContractActivity_ViewBinding(ServiceContractActivity target, View source) {
    this.target = target;

    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.pwv_web_contract, "field 'mProgressWebView'", ProgressWebView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceContractActivity target = this.target;
    // unbind works only once: target is nulled before the fields are cleared, so a repeated call
    // throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressWebView = null;
    target.mToolbar = null;
    target.mTvTitleToolbar = null;
  }
}

/*
 * Butter Knife binding for ServiceContractActivity. It assigns the web view and the custom toolbar
 * into the activity's fields, and unbind nulls them again. Both fields are non-null between
 * construction and unbind, which is when onViewReady can use them.
 */
package com.dravirix.ihome.account.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.ProgressWebView;
import com.dravirix.ihome.view.customview.CustomToolBar;

public class ServiceContractActivity_ViewBinding implements Unbinder {
  private ServiceContractActivity target;

  @UiThread
  public ServiceContractActivity_ViewBinding(ServiceContractActivity target, View source) {
    this.target = target;

    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.pwv_web_contract, "field 'mProgressWebView'", ProgressWebView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceContractActivity target = this.target;
    // The null target marks an already finished unbind, so a repeated call fails instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressWebView = null;
    target.mToolBar = null;
  }
}

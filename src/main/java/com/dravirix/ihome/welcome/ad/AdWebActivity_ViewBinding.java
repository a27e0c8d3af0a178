/*
 * Butter Knife binding for AdWebActivity. The constructor finds the web view and the toolbar by id
 * under the given root view and assigns them to the activity's fields. The lookup fails with an
 * exception if a view is missing or has the wrong type. unbind() clears those fields again.
 */
package com.dravirix.ihome.welcome.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.ProgressWebView;
import com.dravirix.ihome.view.customview.CustomToolBar;

public class AdWebActivity_ViewBinding implements Unbinder {
  private AdWebActivity target;

  @UiThread
  public AdWebActivity_ViewBinding(AdWebActivity target, View source) {
    this.target = target;

    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.pwv_web_contract, "field 'mProgressWebView'", ProgressWebView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdWebActivity target = this.target;
    // A second call to unbind() throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressWebView = null;
    target.mToolBar = null;
  }
}

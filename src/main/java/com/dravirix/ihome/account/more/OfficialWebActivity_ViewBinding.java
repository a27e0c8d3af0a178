/*
 * Butter Knife view binding for OfficialWebActivity. The constructor finds the web view, back icon
 * and title text in the given root and stores them in the activity's fields. unbind clears those
 * fields and drops its own reference to the activity. Because of that reference, unbind works
 * once; a second call throws.
 */
package com.dravirix.ihome.account.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.ProgressWebView;

public class OfficialWebActivity_ViewBinding implements Unbinder {
  private OfficialWebActivity target;

  @UiThread
  public OfficialWebActivity_ViewBinding(OfficialWebActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has a different type.
    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.pwv_web_official, "field 'mProgressWebView'", ProgressWebView.class);
    target.mImgBackToolbar = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mImgBackToolbar'", ImageView.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressWebView = null;
    target.mImgBackToolbar = null;
    target.mTvTitleToolbar = null;
  }
}

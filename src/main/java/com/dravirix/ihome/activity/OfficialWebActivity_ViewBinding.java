/*
 * Looks up the web view, toolbar and title text view of OfficialWebActivity inside the source view
 * and stores them in its fields. unbind clears them again so the activity no longer references
 * those views.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.ProgressWebView;

public class OfficialWebActivity_ViewBinding implements Unbinder {
  private OfficialWebActivity target;

  public OfficialWebActivity_ViewBinding(OfficialWebActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and names the
    // field in the message.
    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.pwv_web_official, "field 'mProgressWebView'", ProgressWebView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    OfficialWebActivity target = this.target;
    // Calling unbind twice fails here, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressWebView = null;
    target.mToolbar = null;
    target.mTvTitleToolbar = null;
  }
}

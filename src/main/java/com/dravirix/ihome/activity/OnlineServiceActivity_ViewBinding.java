/*
 * Binds OnlineServiceActivity's toolbar, title text view and WebView fields from the given source
 * view by id. unbind releases them so the activity keeps no references to those views.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class OnlineServiceActivity_ViewBinding implements Unbinder {
  private OnlineServiceActivity target;

  public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target, View source) {
    this.target = target;

    target.mTbOnlineService = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mTbOnlineService'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    // Throws, with the field's name in the message, if wv_online_service is missing or is not a
    // WebView.
    target.mWvOnlineService = Utils.findRequiredViewAsType(source, R.id.wv_online_service, "field 'mWvOnlineService'", WebView.class);
  }

  @Override
  public void unbind() {
    OnlineServiceActivity target = this.target;
    // Unbinding twice fails here; the target is nulled right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbOnlineService = null;
    target.mTvTitleToolbar = null;
    target.mWvOnlineService = null;
  }
}

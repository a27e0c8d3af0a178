/*
 * Connects ActionCenterInfoActivityH5's title and web view fields to views in the inflated layout.
 * It also routes clicks on the toolbar back view to the activity's onClick. The constructor does
 * all binding, and unbind() reverses it by nulling the fields and removing the click listener.
 * unbind() works once per binding.
 */
package com.dravirix.ihome.account.actioncenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.webview.ProgressWebView;

public class ActionCenterInfoActivityH5_ViewBinding implements Unbinder {
  private ActionCenterInfoActivityH5 target;

  /**
   * Kept so that unbind() can detach the click listener from the back view.
   */
  private View backView;

  @UiThread
  public ActionCenterInfoActivityH5_ViewBinding(final ActionCenterInfoActivityH5 target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.pwv_web_parking_info, "field 'webView'", ProgressWebView.class);
    // findRequiredView throws when the layout lacks tv_back_toolbar, and the message names "method
    // 'onClick'".
    view = Utils.findRequiredView(source, R.id.tv_back_toolbar, "method 'onClick'");
    backView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionCenterInfoActivityH5 target = this.target;
    // A second unbind() throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.webView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

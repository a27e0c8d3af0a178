/*
 * Connects CouponActivityH5's annotated fields and its click handler to views under the given
 * layout root, and later disconnects them. The constructor looks up each required view by id and
 * routes clicks on both toolbar buttons to onClick. unbind may run only once; it nulls the fields
 * and removes both listeners.
 */
package com.dravirix.ihome.account.coupon.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.webview.ProgressWebView;

public class CouponActivityH5_ViewBinding implements Unbinder {
  private CouponActivityH5 target;

  private View backToolbarView;

  private View rightToolbarView;

  @UiThread
  public CouponActivityH5_ViewBinding(final CouponActivityH5 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or of the wrong type, naming the field
    // in its message.
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'mTvRightToolbar' and method 'onClick'");
    target.mTvRightToolbar = Utils.castView(view, R.id.tv_right_toolbar, "field 'mTvRightToolbar'", TextView.class);
    rightToolbarView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not set the result or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.pwv_web_parking_info, "field 'webView'", ProgressWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_toolbar, "method 'onClick'");
    backToolbarView = view;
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
    CouponActivityH5 target = this.target;
    // A second unbind throws instead of doing nothing, because target was nulled on the first
    // call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mTvRightToolbar = null;
    target.webView = null;

    rightToolbarView.setOnClickListener(null);
    rightToolbarView = null;
    backToolbarView.setOnClickListener(null);
    backToolbarView = null;
  }
}

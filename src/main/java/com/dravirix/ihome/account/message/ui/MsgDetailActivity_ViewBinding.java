/*
 * Binds MsgDetailActivity's WebView and progress-bar fields to their views in the inflated layout,
 * and sets them to null on unbind. A missing or mistyped id makes the constructor throw. A second
 * unbind throws IllegalStateException because the first call clears target.
 */
package com.dravirix.ihome.account.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target, View source) {
    this.target = target;

    target.mMsgWebView = Utils.findRequiredViewAsType(source, R.id.wb_msg_activity, "field 'mMsgWebView'", WebView.class);
    target.mMsgWebViewPb = Utils.findRequiredViewAsType(source, R.id.msg_web_pb, "field 'mMsgWebViewPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgWebView = null;
    target.mMsgWebViewPb = null;
  }
}

/*
 * Looks up MsgDetailActivity's WebView, progress bar and title bar in source by id and assigns
 * them to its fields, failing if any is missing or of the wrong type. unbind nulls those fields.
 * No click listeners are bound here, because the title bar reports clicks through its own
 * listener.
 */
package com.dravirix.ihome.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.AiYiTitleBar;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  public MsgDetailActivity_ViewBinding(MsgDetailActivity target, View source) {
    this.target = target;

    target.mMsgWebView = Utils.findRequiredViewAsType(source, R.id.wb_msg_activity, "field 'mMsgWebView'", WebView.class);
    target.mMsgWebViewPb = Utils.findRequiredViewAsType(source, R.id.msg_web_pb, "field 'mMsgWebViewPb'", ProgressBar.class);
    target.mMsgTitleBar = Utils.findRequiredViewAsType(source, R.id.msg_title_bar, "field 'mMsgTitleBar'", AiYiTitleBar.class);
  }

  @Override
  public void unbind() {
    MsgDetailActivity target = this.target;
    // Clearing target makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgWebView = null;
    target.mMsgWebViewPb = null;
    target.mMsgTitleBar = null;
  }
}

/*
 * Binds the WebView field of InvoiceWebActivity from the inflated view tree and clears it again in
 * unbind.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoiceimg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class InvoiceWebActivity_ViewBinding implements Unbinder {
  private InvoiceWebActivity target;

  @UiThread
  public InvoiceWebActivity_ViewBinding(InvoiceWebActivity target, View source) {
    this.target = target;

    target.pdfViewerWeb = Utils.findRequiredViewAsType(source, R.id.webview, "field 'pdfViewerWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceWebActivity target = this.target;
    // A second unbind call throws, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfViewerWeb = null;
  }
}

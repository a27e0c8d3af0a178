/*
 * Binds the single PhotoView field of InvoicePicActivity to the photo_view id and clears it on
 * unbind. Binding throws if that view is missing or is not a PhotoView. A second unbind throws
 * because the first one nulls the target.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.photoview.PhotoView;

public class InvoicePicActivity_ViewBinding implements Unbinder {
  private InvoicePicActivity target;

  @UiThread
  public InvoicePicActivity_ViewBinding(InvoicePicActivity target, View source) {
    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePicActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mPhotoView = null;
  }
}

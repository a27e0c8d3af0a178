/*
 * Fills the activity's seven annotated view fields by looking up each id under the given root
 * view, and clears them on unbind. ButterKnife's findRequiredViewAsType throws if an id is missing
 * or the view has a different type, so a layout without one of these ids fails here at bind time.
 * Unbind works once. It sets every field to null so the activity stops holding the views, and a
 * second call finds target already null and throws IllegalStateException.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceRecordActivity_ViewBinding implements Unbinder {
  private InvoiceRecordActivity target;

  @UiThread
  public InvoiceRecordActivity_ViewBinding(InvoiceRecordActivity target, View source) {
    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLinearLayout.class);
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mImageBack'", ImageView.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mRvInvoiceRecord = Utils.findRequiredViewAsType(source, R.id.rv_invoice_record, "field 'mRvInvoiceRecord'", RecyclerViewEmptySupport.class);
    target.mIvInvoiceRecordEmpty = Utils.findRequiredViewAsType(source, R.id.iv_invoice_record_empty, "field 'mIvInvoiceRecordEmpty'", ImageView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_root, "field 'frameLayout'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    InvoiceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call fail the null check
    // above.
    this.target = null;

    target.mProgressLayout = null;
    target.mImageBack = null;
    target.mTvTitleToolbar = null;
    target.mRvInvoiceRecord = null;
    target.mIvInvoiceRecordEmpty = null;
    target.mSmartRefreshLayout = null;
    target.frameLayout = null;
  }
}

/*
 * Connects InvoiceRecordActivity's toolbar, title, list and empty-image fields to the layout by
 * id, and unbind() sets them back to null. A missing or wrongly typed view makes the constructor
 * throw, and a second unbind() throws because target is cleared first.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

public class InvoiceRecordActivity_ViewBinding implements Unbinder {
  private InvoiceRecordActivity target;

  public InvoiceRecordActivity_ViewBinding(InvoiceRecordActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    // The list is looked up as RecyclerViewEmptySupport, so the layout must use that class for
    // this id.
    target.mRvInvoiceRecord = Utils.findRequiredViewAsType(source, R.id.rv_invoice_record, "field 'mRvInvoiceRecord'", RecyclerViewEmptySupport.class);
    target.mIvInvoiceRecordEmpty = Utils.findRequiredViewAsType(source, R.id.iv_invoice_record_empty, "field 'mIvInvoiceRecordEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    InvoiceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleToolbar = null;
    target.mRvInvoiceRecord = null;
    target.mIvInvoiceRecordEmpty = null;
  }
}

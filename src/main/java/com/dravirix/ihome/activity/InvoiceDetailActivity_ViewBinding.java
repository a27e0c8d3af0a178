/*
 * Connects InvoiceDetailActivity's view fields to the inflated layout and later releases them. The
 * constructor assigns each field from the source view by id, and unbind() sets the same fields
 * back to null. Both methods must list the same fields, and unbind() can run only once per
 * binding.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  private InvoiceDetailActivity target;

  /**
   * Each lookup throws an exception naming the field if the id is absent or the view has another
   * type, so every id here must exist in the layout with that type.
   */
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target, View source) {
    this.target = target;

    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_state, "field 'mTvState'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_date, "field 'mTvDate'", TextView.class);
    target.mTvReceiverTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_receiver_title, "field 'mTvReceiverTitle'", TextView.class);
    target.mTvReceiverContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_receiver_content, "field 'mTvReceiverContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_title_content, "field 'mTvTitle'", TextView.class);
    target.mTvTaxId = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_tax_id_content, "field 'mTvTaxId'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_amount_content, "field 'mTvAmount'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_time_content, "field 'mTvApplyTime'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvState = null;
    target.mTvDate = null;
    target.mTvReceiverTitle = null;
    target.mTvReceiverContent = null;
    target.mTvTitle = null;
    target.mTvTaxId = null;
    target.mTvAmount = null;
    target.mTvApplyTime = null;
    target.mToolbar = null;
    target.mTvTitleToolbar = null;
  }
}

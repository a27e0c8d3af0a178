/*
 * Assigns every @BindView field of InvoiceDetailActivity from the inflated layout and clears them
 * again on unbind. Each lookup throws at once if the id is absent or the view has another type. A
 * layout change that drops or retypes any of these thirteen views therefore fails at bind time
 * rather than later. No click listeners are set here; the activity attaches its own in initViews.
 * unbind nulls the target first, so a second call throws instead of repeating.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.load.ProgressLinearLayout;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  private InvoiceDetailActivity target;

  /**
   * Must run on the UI thread after the activity's layout is inflated, so that source contains all
   * of these ids.
   */
  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target, View source) {
    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLinearLayout.class);
    // Here tv_back_toolbar must be an ImageView, because the field is typed that way. A layout
    // that uses a TextView for this id would fail this cast.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mImgBack'", ImageView.class);
    target.mTvToobarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvToobarTitle'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_state, "field 'mTvState'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_date, "field 'mTvDate'", TextView.class);
    target.mTvReceiverTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_receiver_title, "field 'mTvReceiverTitle'", TextView.class);
    target.mTvReceiverContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_receiver_content, "field 'mTvReceiverContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_title_content, "field 'mTvTitle'", TextView.class);
    target.mTvTax = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_tax_id_title, "field 'mTvTax'", TextView.class);
    target.mTvTaxId = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_tax_id_content, "field 'mTvTaxId'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_amount_content, "field 'mTvAmount'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_time_content, "field 'mTvApplyTime'", TextView.class);
    target.mRlWatchInfo = Utils.findRequiredViewAsType(source, R.id.rl_watch_invoice_pdf, "field 'mRlWatchInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means the guard above rejects any repeated call.
    this.target = null;

    target.mProgressLayout = null;
    target.mImgBack = null;
    target.mTvToobarTitle = null;
    target.mTvState = null;
    target.mTvDate = null;
    target.mTvReceiverTitle = null;
    target.mTvReceiverContent = null;
    target.mTvTitle = null;
    target.mTvTax = null;
    target.mTvTaxId = null;
    target.mTvAmount = null;
    target.mTvApplyTime = null;
    target.mRlWatchInfo = null;
  }
}

/*
 * Wires InvoiceActivity's @BindView fields and its single onViewClicked handler to the inflated
 * layout, and undoes that wiring on unbind. The constructor looks up each view by id and throws if
 * a required one is missing or has the wrong type. It attaches debouncing click listeners to the
 * right toolbar text, the make-invoice button and the back view. Those three views are kept in
 * fields so unbind can detach their listeners, and unbind may run only once.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class InvoiceActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; the null check at the start of unbind uses it to reject a second call.
   */
  private InvoiceActivity target;

  private View invoiceRecordView;
  private View confirmView;
  private View backView;

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    // Looked up once as a plain View so the same instance serves both as the typed field and as
    // the click source.
    View view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'mTvInvoicRecord' and method 'onViewClicked'");
    target.mTvInvoicRecord = Utils.castView(view, R.id.tv_right_toolbar, "field 'mTvInvoicRecord'", TextView.class);
    invoiceRecordView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'mTvInvoiceAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_make_invoice, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_make_invoice, "field 'mBtnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The back view has no field in the activity. It is looked up only to attach the click
    // handler, so its reference is kept solely in this binding.
    view = Utils.findRequiredView(source, R.id.tv_back_toolbar, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mTvInvoicRecord = null;
    target.mTvInvoiceAmount = null;
    target.mBtnConfirm = null;

    // Detaching listeners drops the anonymous listeners' references to the activity before the
    // binding's own view references are cleared.
    invoiceRecordView.setOnClickListener(null);
    invoiceRecordView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }

}

/*
 * Binds InvoiceActivity's five views by id and routes taps on the record text and the make-invoice
 * button to their handler methods. Both clickable views are kept in their own fields so that
 * unbind can detach the listeners after the activity's fields are nulled. The other views get no
 * listeners.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity mTarget;

  private View mInvoiceRecordView;

  private View mMakeInvoiceView;

  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    mTarget = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    View view;
    // This view is both mTvEdit and the tap target for onInvoiceRecordClicked, so it is fetched
    // once and then cast rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onInvoiceRecordClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    // Stored so that unbind() can remove this listener.
    mInvoiceRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvoiceRecordClicked();
      }
    });
    target.mTvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'mTvInvoiceAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_make_invoice, "field 'mBtnConfirm' and method 'onMakeInvoiceClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_make_invoice, "field 'mBtnConfirm'", Button.class);
    mMakeInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMakeInvoiceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceActivity target = mTarget;
    // A repeated unbind throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mToolbar = null;
    target.mTvTitleToolbar = null;
    target.mTvEdit = null;
    target.mTvInvoiceAmount = null;
    target.mBtnConfirm = null;

    // Listeners are cleared through the saved views because the activity's fields were nulled just
    // above.
    mInvoiceRecordView.setOnClickListener(null);
    mInvoiceRecordView = null;
    mMakeInvoiceView.setOnClickListener(null);
    mMakeInvoiceView = null;
  }
}

package com.dravirix.ihome.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.dravirix.ihome.R;

/**
 * Fills the fragment's view fields from source and attaches three click handlers. a() undoes both
 * and may run only once per binding.
 */
public class ElectronicInvoiceFragment_ViewBinding implements Unbinder {
  private ElectronicInvoiceFragment target;

  /**
   * These three views are kept so a() can detach their listeners after the target's fields have
   * been set to null.
   */
  private View viewCommit;

  private View viewInputMoreInfo;

  private View viewNotice;

  public ElectronicInvoiceFragment_ViewBinding(final ElectronicInvoiceFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvInvoiceAmount = b_2.a(source, R.id.tv_invoice_amount, "field 'mTvInvoiceAmount'", TextView.class);
    target.mRbElectronicBusinessTitle = b_2.a(source, R.id.rb_electronic_business_title, "field 'mRbElectronicBusinessTitle'", RadioButton.class);
    target.mRbElectronicPersonalOrNonbusiness = b_2.a(source, R.id.rb_electronic_personal_or_nonbusiness, "field 'mRbElectronicPersonalOrNonbusiness'", RadioButton.class);
    target.mEtElectronicInvoiceTitle = b_2.a(source, R.id.et_electronic_invoice_title, "field 'mEtElectronicInvoiceTitle'", EditText.class);
    target.mEtElectronicTaxpayerId = b_2.a(source, R.id.et_electronic_taxpayer_id, "field 'mEtElectronicTaxpayerId'", EditText.class);
    target.mEtElectronicInvoiceMoney = b_2.a(source, R.id.et_electronic_invoice_money, "field 'mEtElectronicInvoiceMoney'", EditText.class);
    target.mEtElectronicEmail = b_2.a(source, R.id.et_electronic_email, "field 'mEtElectronicEmail'", EditText.class);
    // The commit button is bound both as a field and as a click target, so the same view is
    // assigned to the field and stored in viewCommit.
    view = b_2.a(source, R.id.btn_electronic_commit, "field 'mBtnElectronicCommit' and method 'onCommitClicked'");
    target.mBtnElectronicCommit = b_2.b(view, R.id.btn_electronic_commit, "field 'mBtnElectronicCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onCommitClicked();
      }
    });
    view = b_2.a(source, R.id.ll_input_more_info, "method 'onInputMoreInfoClicked'");
    viewInputMoreInfo = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onInputMoreInfoClicked();
      }
    });
    view = b_2.a(source, R.id.tv_electronic_notice, "method 'onNoticeClicked'");
    viewNotice = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onNoticeClicked();
      }
    });
  }

  @Override
  public void a() {
    ElectronicInvoiceFragment target = this.target;
    // A null target marks this binding as already cleared, so a second call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInvoiceAmount = null;
    target.mRbElectronicBusinessTitle = null;
    target.mRbElectronicPersonalOrNonbusiness = null;
    target.mEtElectronicInvoiceTitle = null;
    target.mEtElectronicTaxpayerId = null;
    target.mEtElectronicInvoiceMoney = null;
    target.mEtElectronicEmail = null;
    target.mBtnElectronicCommit = null;

    // Each anonymous listener captures the final target. Removing the listeners drops those
    // references to the fragment.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewInputMoreInfo.setOnClickListener(null);
    viewInputMoreInfo = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
  }
}

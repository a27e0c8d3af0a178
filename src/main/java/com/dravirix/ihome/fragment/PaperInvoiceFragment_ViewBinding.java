/*
 * Connects PaperInvoiceFragment's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each id in the source view, assigns it straight into the fragment's
 * package-private fields, and attaches click listeners that call the fragment's handler methods.
 * unbind reverses all of this and may run only once per binding.
 */
package com.dravirix.ihome.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class PaperInvoiceFragment_ViewBinding implements Unbinder {
  private PaperInvoiceFragment target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View commitButton;
  private View inputMoreInfoLayout;
  private View noticeView;

  public PaperInvoiceFragment_ViewBinding(final PaperInvoiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field name in its message if the id is absent from
    // the layout or the view has another type, so the layout and the fragment's fields must stay
    // in step.
    target.mTvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'mTvInvoiceAmount'", TextView.class);
    target.mRbPaperBusinessTitle = Utils.findRequiredViewAsType(source, R.id.rb_paper_business_title, "field 'mRbPaperBusinessTitle'", RadioButton.class);
    target.mRbPaperPersonalOrNonbusiness = Utils.findRequiredViewAsType(source, R.id.rb_paper_personal_or_nonbusiness, "field 'mRbPaperPersonalOrNonbusiness'", RadioButton.class);
    target.mEtPaperInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_paper_invoice_title, "field 'mEtPaperInvoiceTitle'", EditText.class);
    target.mEtPaperTaxpayerId = Utils.findRequiredViewAsType(source, R.id.et_paper_taxpayer_id, "field 'mEtPaperTaxpayerId'", EditText.class);
    target.mEtPaperInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.et_paper_invoice_money, "field 'mEtPaperInvoiceMoney'", EditText.class);
    target.mEtPaperConsignee = Utils.findRequiredViewAsType(source, R.id.et_paper_consignee, "field 'mEtPaperConsignee'", EditText.class);
    target.mEtPaperPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_paper_phone_number, "field 'mEtPaperPhoneNumber'", EditText.class);
    target.mEtPaperAddressArea = Utils.findRequiredViewAsType(source, R.id.et_paper_address_area, "field 'mEtPaperAddressArea'", EditText.class);
    target.mEtPaperDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_paper_detailed_address, "field 'mEtPaperDetailedAddress'", EditText.class);
    target.mEtPaperEmail = Utils.findRequiredViewAsType(source, R.id.et_paper_email, "field 'mEtPaperEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_paper_commit, "method 'onCommitClicked'");
    commitButton = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a rapid
    // double tap on commit calls onCommitClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_input_more_info, "method 'onInputMoreInfoClicked'");
    inputMoreInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputMoreInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paper_notice, "method 'onNoticeClicked'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoticeClicked();
      }
    });
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException; nulling the fields and
   * listeners lets the views and the fragment be released independently.
   */
  @Override
  public void unbind() {
    PaperInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInvoiceAmount = null;
    target.mRbPaperBusinessTitle = null;
    target.mRbPaperPersonalOrNonbusiness = null;
    target.mEtPaperInvoiceTitle = null;
    target.mEtPaperTaxpayerId = null;
    target.mEtPaperInvoiceMoney = null;
    target.mEtPaperConsignee = null;
    target.mEtPaperPhoneNumber = null;
    target.mEtPaperAddressArea = null;
    target.mEtPaperDetailedAddress = null;
    target.mEtPaperEmail = null;

    commitButton.setOnClickListener(null);
    commitButton = null;
    inputMoreInfoLayout.setOnClickListener(null);
    inputMoreInfoLayout = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
  }
}

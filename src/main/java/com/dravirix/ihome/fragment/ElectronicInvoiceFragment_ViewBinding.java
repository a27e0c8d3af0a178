/*
 * Connects the fragment to its inflated layout. The constructor looks up eight views by id, stores
 * them in the fragment's fields with the expected widget type, and gives three views click
 * listeners that call the matching fragment methods. unbind() reverses this: it clears the
 * fragment's fields first, then removes the listeners through the views this binding kept.
 */
package com.dravirix.ihome.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

/**
 * Fills the fragment's view fields from source and attaches three click handlers. unbind() undoes
 * both and may run only once per binding.
 */
public class ElectronicInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind() sets it to null, and a later call that finds null throws.
   */
  private ElectronicInvoiceFragment target;

  /**
   * These three views are kept so unbind() can detach their listeners after the target's fields
   * have been set to null.
   */
  private View viewCommit;

  private View viewInputMoreInfo;

  private View viewNotice;

  public ElectronicInvoiceFragment_ViewBinding(final ElectronicInvoiceFragment target,
      View source) {
    this.target = target;

    // Scratch reference reused for each of the three clickable views in turn.
    View view;
    target.mTvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'mTvInvoiceAmount'", TextView.class);
    target.mRbElectronicBusinessTitle = Utils.findRequiredViewAsType(source, R.id.rb_electronic_business_title, "field 'mRbElectronicBusinessTitle'", RadioButton.class);
    target.mRbElectronicPersonalOrNonbusiness = Utils.findRequiredViewAsType(source, R.id.rb_electronic_personal_or_nonbusiness, "field 'mRbElectronicPersonalOrNonbusiness'", RadioButton.class);
    target.mEtElectronicInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_electronic_invoice_title, "field 'mEtElectronicInvoiceTitle'", EditText.class);
    target.mEtElectronicTaxpayerId = Utils.findRequiredViewAsType(source, R.id.et_electronic_taxpayer_id, "field 'mEtElectronicTaxpayerId'", EditText.class);
    target.mEtElectronicInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.et_electronic_invoice_money, "field 'mEtElectronicInvoiceMoney'", EditText.class);
    target.mEtElectronicEmail = Utils.findRequiredViewAsType(source, R.id.et_electronic_email, "field 'mEtElectronicEmail'", EditText.class);
    // A plain lookup followed by castView lets one found view serve as both the field and the
    // listener host. ButterKnife puts the description text in the error it raises when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.btn_electronic_commit, "field 'mBtnElectronicCommit' and method 'onCommitClicked'");
    target.mBtnElectronicCommit = Utils.castView(view, R.id.btn_electronic_commit, "field 'mBtnElectronicCommit'", Button.class);
    viewCommit = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one quick double tap does
    // not call onCommitClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommitClicked();
      }
    });
    // This view only gets a listener and has no fragment field, so keeping it in viewInputMoreInfo
    // is the only way unbind() can reach it again.
    view = Utils.findRequiredView(source, R.id.ll_input_more_info, "method 'onInputMoreInfoClicked'");
    viewInputMoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInputMoreInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electronic_notice, "method 'onNoticeClicked'");
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoticeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ElectronicInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind() throws instead of clearing twice.
    this.target = null;

    target.mTvInvoiceAmount = null;
    target.mRbElectronicBusinessTitle = null;
    target.mRbElectronicPersonalOrNonbusiness = null;
    target.mEtElectronicInvoiceTitle = null;
    target.mEtElectronicTaxpayerId = null;
    target.mEtElectronicInvoiceMoney = null;
    target.mEtElectronicEmail = null;
    target.mBtnElectronicCommit = null;

    // Listeners come off through the saved views, because the fragment's commit field is already
    // null by now and the other two views never had fields.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewInputMoreInfo.setOnClickListener(null);
    viewInputMoreInfo = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
  }
}

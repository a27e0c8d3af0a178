/*
 * Binds AddBankCardActivity's views by id into its fields and sends clicks from the next button
 * and the agreement link to onViewClicked, which tells them apart by view id. The constructor
 * throws through the Utils lookups if a required view is missing or has the wrong type. unbind
 * nulls every bound field and removes both listeners; it works once, and a second call throws
 * IllegalStateException.
 */
package com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View viewAddCardNext;

  private View viewUserAgreement;

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mTvBackToolbar = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mTvBackToolbar'", ImageView.class);
    target.mEtAddCardName = Utils.findRequiredViewAsType(source, R.id.et_add_card_name, "field 'mEtAddCardName'", EditText.class);
    target.mEtAddCardNum = Utils.findRequiredViewAsType(source, R.id.et_add_card_num, "field 'mEtAddCardNum'", EditText.class);
    target.mEtAddCardPhone = Utils.findRequiredViewAsType(source, R.id.et_add_card_phone, "field 'mEtAddCardPhone'", EditText.class);
    // One lookup serves both the button field and its click handler, and castView checks that the
    // view is a Button before storing it.
    View view = Utils.findRequiredView(source, R.id.btn_add_card_next, "field 'mBtnAddCardNext' and method 'onViewClicked'");
    target.mBtnAddCardNext = Utils.castView(view, R.id.btn_add_card_next, "field 'mBtnAddCardNext'", Button.class);
    this.viewAddCardNext = view;
    // The debouncing listener delivers taps that come in quick succession only once, so a double
    // tap on next normally reaches onViewClicked a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    // This lookup must come before view is reassigned below, since the local variable is reused
    // for the agreement link.
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
    // The agreement link has no field in the activity, only a listener, so its view is kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement_bank_card, "method 'onViewClicked'");
    this.viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity addBankCardActivity = this.target;
    if (addBankCardActivity != null) {
      // Nulling target first makes a repeated unbind reach the exception below.
      this.target = null;
      addBankCardActivity.mTvTitleToolbar = null;
      addBankCardActivity.mTvBackToolbar = null;
      addBankCardActivity.mEtAddCardName = null;
      addBankCardActivity.mEtAddCardNum = null;
      addBankCardActivity.mEtAddCardPhone = null;
      addBankCardActivity.mBtnAddCardNext = null;
      addBankCardActivity.mTvCardType = null;
      // Both listeners are removed so the views no longer hold the anonymous listeners that
      // reference the activity.
      this.viewAddCardNext.setOnClickListener(null);
      this.viewAddCardNext = null;
      this.viewUserAgreement.setOnClickListener(null);
      this.viewUserAgreement = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}

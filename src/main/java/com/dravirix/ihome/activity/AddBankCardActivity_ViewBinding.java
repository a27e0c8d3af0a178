/*
 * Binds AddBankCardActivity's toolbar, title, three input fields and Next button into its fields.
 * Clicks on the Next button and on the user agreement text are routed through debouncing listeners
 * to onViewClicked and onAgreementClicked. Only the two clickable views are retained, so unbind
 * can remove their listeners after clearing the activity's fields. A second unbind throws.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check at the start of unbind relies on it.
   */
  private AddBankCardActivity target;

  private View viewBtnAddCardNext;

  private View viewTvUserAgreementBankCard;

  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mEtAddCardName = Utils.findRequiredViewAsType(source, R.id.et_add_card_name, "field 'mEtAddCardName'", EditText.class);
    target.mEtAddCardNum = Utils.findRequiredViewAsType(source, R.id.et_add_card_num, "field 'mEtAddCardNum'", EditText.class);
    target.mEtAddCardPhone = Utils.findRequiredViewAsType(source, R.id.et_add_card_phone, "field 'mEtAddCardPhone'", EditText.class);
    // Looked up once as a View because it is both the mBtnAddCardNext field and a click target;
    // the description names both in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_add_card_next, "field 'mBtnAddCardNext' and method 'onViewClicked'");
    target.mBtnAddCardNext = Utils.castView(view, R.id.btn_add_card_next, "field 'mBtnAddCardNext'", Button.class);
    viewBtnAddCardNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The agreement text has no field in the activity; it is looked up only for its click handler
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement_bank_card, "method 'onAgreementClicked'");
    viewTvUserAgreementBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreementClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // Nulling the field before clearing anything else makes every later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleToolbar = null;
    target.mEtAddCardName = null;
    target.mEtAddCardNum = null;
    target.mEtAddCardPhone = null;
    target.mBtnAddCardNext = null;

    // Each anonymous listener captures the activity, so clearing the listeners stops the views
    // from keeping it reachable.
    viewBtnAddCardNext.setOnClickListener(null);
    viewBtnAddCardNext = null;
    viewTvUserAgreementBankCard.setOnClickListener(null);
    viewTvUserAgreementBankCard = null;
  }
}

/*
 * Connects ResetBankPwdActivity's six bound fields to views found under a source view, and routes
 * clicks on btn_next to onViewClicked. Each lookup throws through ButterKnife's Utils if the view
 * is missing or of the wrong type. viewNext keeps the button so unbind can detach its listener.
 * unbind clears every field and may run only once.
 */
package com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.resetpwd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class ResetBankPwdActivity_ViewBinding implements Unbinder {
  private ResetBankPwdActivity target;

  /**
   * Kept only so unbind can detach the Next button's click listener.
   */
  private View viewNext;

  @UiThread
  public ResetBankPwdActivity_ViewBinding(final ResetBankPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarCenter = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbarCenter'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mEtCardHolderValue = Utils.findRequiredViewAsType(source, R.id.et_card_holder_value, "field 'mEtCardHolderValue'", EditText.class);
    target.mEtCarNumValue = Utils.findRequiredViewAsType(source, R.id.et_car_num_value, "field 'mEtCarNumValue'", EditText.class);
    // A single lookup is used both to fill mBtnNext and to attach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewNext = view;
    // Debouncing ignores quick repeated taps, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetBankPwdActivity target = this.target;
    // A null target means the bindings are already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarCenter = null;
    target.mTvTitleToolbar = null;
    target.mTvEdit = null;
    target.mEtCardHolderValue = null;
    target.mEtCarNumValue = null;
    target.mBtnNext = null;

    // Detaching the listener drops its captured reference to the activity.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}

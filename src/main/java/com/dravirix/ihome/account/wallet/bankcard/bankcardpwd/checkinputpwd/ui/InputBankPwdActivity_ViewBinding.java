/*
 * Connects InputBankPwdActivity's bound fields and its forgot-password click to views found under
 * a source view, and removes those links in unbind. The constructor looks up each required view by
 * id and casts it to the field's type. ButterKnife's Utils throws if a view is missing or has the
 * wrong type, and uses the quoted description in the message. Only tv_forget_pwd gets a listener,
 * and viewForgetPwd keeps that view so unbind can detach it. unbind works once.
 */
package com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.checkinputpwd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.pswtext.PswText;

public class InputBankPwdActivity_ViewBinding implements Unbinder {
  private InputBankPwdActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewForgetPwd;

  @UiThread
  public InputBankPwdActivity_ViewBinding(final InputBankPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarCenter = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbarCenter'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    // A single lookup is used both to fill mTvForgetPwd and to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    viewForgetPwd = view;
    // DebouncingOnClickListener ignores taps that arrive in a quick burst, so a double tap does
    // not open the reset screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.mPswInputPwd = Utils.findRequiredViewAsType(source, R.id.psw_input_pwd, "field 'mPswInputPwd'", PswText.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputBankPwdActivity target = this.target;
    // A null target means the bindings are already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarCenter = null;
    target.mTvTitleToolbar = null;
    target.mTvEdit = null;
    target.mTvForgetPwd = null;
    target.mPswInputPwd = null;
    target.mRootView = null;

    // Detaching the listener drops its reference to the activity held by the anonymous class.
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
  }
}

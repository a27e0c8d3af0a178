/*
 * Wires WithdrawActivity's annotated fields to views under the given root. It also routes clicks
 * on the confirm button and the cancel-card link to onViewClicked. Every lookup is required, so a
 * layout lacking one of these ids, or holding a view of the wrong type, fails at construction with
 * the description string naming the field or method. unbind clears the fields and listeners and
 * may run once; a second call throws IllegalStateException.
 */
package com.dravirix.ihome.account.wallet.withdrawcash.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null in unbind, and that null is how a repeated unbind is detected.
   */
  private WithdrawActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's button field has already
   * been nulled.
   */
  private View viewWithdrawConfirm;

  /**
   * The cancel link has no field in the activity, so this reference is the only handle for
   * removing its listener.
   */
  private View viewCancelCard;

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mRlWithdrawLayout = Utils.findRequiredViewAsType(source, R.id.rl_withdraw, "field 'mRlWithdrawLayout'", RelativeLayout.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mImgBackToolbar = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mImgBackToolbar'", ImageView.class);
    target.mIvBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_bank_icon, "field 'mIvBankIcon'", ImageView.class);
    target.mTvBankType = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_bank_type, "field 'mTvBankType'", TextView.class);
    target.mTvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_bank_num, "field 'mTvBankNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw_confirm, "field 'mBtnWithdrawConfirm' and method 'onViewClicked'");
    target.mBtnWithdrawConfirm = Utils.castView(view, R.id.btn_withdraw_confirm, "field 'mBtnWithdrawConfirm'", Button.class);
    viewWithdrawConfirm = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtWithdraw = Utils.findRequiredViewAsType(source, R.id.et_withdraw_input, "field 'mEtWithdraw'", EditText.class);
    // Only the click handler is bound for this id; the view itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_cancel_card, "method 'onViewClicked'");
    viewCancelCard = view;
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
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlWithdrawLayout = null;
    target.mTvTitleToolbar = null;
    target.mImgBackToolbar = null;
    target.mIvBankIcon = null;
    target.mTvBankType = null;
    target.mTvBankNum = null;
    target.mBtnWithdrawConfirm = null;
    target.mEtWithdraw = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds the
    // activity through target.
    viewWithdrawConfirm.setOnClickListener(null);
    viewWithdrawConfirm = null;
    viewCancelCard.setOnClickListener(null);
    viewCancelCard = null;
  }
}

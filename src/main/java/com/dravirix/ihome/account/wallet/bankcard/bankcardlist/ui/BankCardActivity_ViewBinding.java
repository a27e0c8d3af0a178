/*
 * Wires BankCardActivity's @BindView fields and its add-card click handler to views under a given
 * root, and releases them again in unbind.
 */
package com.dravirix.ihome.account.wallet.bankcard.bankcardlist.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  private View addBankCardView;

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the named type; ButterKnife throws with the
    // quoted field name in the message when it does not.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvToolbarRight'", TextView.class);
    target.mRvCard = Utils.findRequiredViewAsType(source, R.id.rv_bank_card, "field 'mRvCard'", RecyclerViewEmptySupport.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_bank_card_empty, "field 'mIvEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_bank_card, "method 'onViewClicked'");
    // Kept so unbind can remove the listener later.
    addBankCardView = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one it has passed on,
    // so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleToolbar = null;
    target.mTvToolbarRight = null;
    target.mRvCard = null;
    target.mIvEmpty = null;

    addBankCardView.setOnClickListener(null);
    addBankCardView = null;
  }
}

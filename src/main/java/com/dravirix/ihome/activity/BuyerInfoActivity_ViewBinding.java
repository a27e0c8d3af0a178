/*
 * Wires BuyerInfoActivity to its layout with ButterKnife. The constructor looks up each view in
 * source, stores it in the activity's fields and attaches the confirm click, and unbind undoes all
 * of this exactly once. The binding keeps the activity and the button so that unbind can clear
 * both.
 */
package com.dravirix.ihome.activity;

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

/**
 * Binds the buyer-info screen's toolbar, the three inputs and the confirm button.
 */
public class BuyerInfoActivity_ViewBinding implements Unbinder {
  private BuyerInfoActivity target;

  private View viewConfirm;

  @UiThread
  public BuyerInfoActivity_ViewBinding(final BuyerInfoActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text only names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mEtBuyerInputRemark = Utils.findRequiredViewAsType(source, R.id.et_buyer_input_remark, "field 'mEtBuyerInputRemark'", EditText.class);
    target.mEtBuyerInputAddress = Utils.findRequiredViewAsType(source, R.id.et_buyer_input_address, "field 'mEtBuyerInputAddress'", EditText.class);
    target.mEtBuyerInputBank = Utils.findRequiredViewAsType(source, R.id.et_buyer_input_bank, "field 'mEtBuyerInputBank'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_bill_buyer_confirm, "field 'mBtnConfirm' and method 'onBuyerConfirmClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_bill_buyer_confirm, "field 'mBtnConfirm'", Button.class);
    // The button is kept here because unbind must remove its listener, and that listener holds the
    // activity.
    this.viewConfirm = view;
    // The debouncing listener ignores a second tap that comes before the first has been handled
    // and clicks are enabled again on the main thread, so a double tap confirms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onBuyerConfirmClicked();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerInfoActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.mTvTitleToolbar = null;
    target.mEtBuyerInputRemark = null;
    target.mEtBuyerInputAddress = null;
    target.mEtBuyerInputBank = null;
    target.mBtnConfirm = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

/*
 * Binds AddBankCardFillinInfoActivity's toolbar, title, card number and card type text views,
 * phone field and Next button, and sends debounced Next clicks to onViewClicked. The button is
 * kept as a plain View so unbind can remove its listener after clearing all six activity fields.
 * unbind works once and throws on any repeat.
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

public class AddBankCardFillinInfoActivity_ViewBinding implements Unbinder {
  private AddBankCardFillinInfoActivity target;

  private View viewBtnNext;

  public AddBankCardFillinInfoActivity_ViewBinding(final AddBankCardFillinInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_add_card_num, "field 'mTvCardNum'", TextView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_add_card_type, "field 'mTvCardType'", TextView.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_add_card_phone_num, "field 'mEtPhoneNum'", EditText.class);
    // The Next button is found once as a View, cast for the mBtnNext field, and reused as the
    // click target; the description string names both uses.
    view = Utils.findRequiredView(source, R.id.btn_add_card_fill_in_info_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_add_card_fill_in_info_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardFillinInfoActivity target = this.target;
    // The target is nulled before anything else is cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleToolbar = null;
    target.mTvCardNum = null;
    target.mTvCardType = null;
    target.mEtPhoneNum = null;
    target.mBtnNext = null;

    // Removing the listener releases the activity captured by the anonymous listener.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}

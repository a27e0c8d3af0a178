/*
 * The constructor looks up each required view in source by id and assigns it to the activity's
 * matching field, wires the submit button to submitParkingInfo through a debouncing listener, and
 * loads both string arrays from resources. unbind nulls the view fields and detaches the click
 * listener but leaves the string arrays in place. unbind can succeed only once per binding.
 */
package com.dravirix.ihome.account.mycarport.addcarport.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

/**
 * Binds the activity's views, submit click and string arrays. unbind() releases them.
 */
public class AddNewParkingSpaceActivity_ViewBinding implements Unbinder {
  private AddNewParkingSpaceActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the submit button.
   */
  private View viewSubmit;

  @UiThread
  public AddNewParkingSpaceActivity_ViewBinding(final AddNewParkingSpaceActivity target,
                                                View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of the wrong type; the quoted text names the
    // field in that error.
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mImgBackToolbar = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mImgBackToolbar'", ImageView.class);
    target.mTvWarmTipAddParkingSpaceRuleTwo = Utils.findRequiredViewAsType(source, R.id.tv_warm_tip_add_parking_space_rule_two, "field 'mTvWarmTipAddParkingSpaceRuleTwo'", TextView.class);
    target.mTvWarmTipAddParkingSpaceRuleThree = Utils.findRequiredViewAsType(source, R.id.tv_warm_tip_add_parking_space_rule_three, "field 'mTvWarmTipAddParkingSpaceRuleThree'", TextView.class);
    target.mRvAddParking = Utils.findRequiredViewAsType(source, R.id.rv_add_parking, "field 'mRvAddParking'", RecyclerView.class);
    // The submit button is found once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.btn_add_parking_submit, "field 'mBtnSubmit' and method 'submitParkingInfo'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_add_parking_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    // Taps reach submitParkingInfo only through this debouncing listener, so rapid repeated taps
    // are collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitParkingInfo();
      }
    });

    // The arrays come from the inflated view's context, so they follow that context's resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitlesArray = res.getStringArray(R.array.add_parking_recycler_view_title);
    target.mHintsArray = res.getStringArray(R.array.add_parking_recycler_view_hint);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewParkingSpaceActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, which makes any later unbind fail at the check above.
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mImgBackToolbar = null;
    target.mTvWarmTipAddParkingSpaceRuleTwo = null;
    target.mTvWarmTipAddParkingSpaceRuleThree = null;
    target.mRvAddParking = null;
    target.mBtnSubmit = null;

    // Removes the listener so the button no longer holds a reference that calls back into the
    // activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

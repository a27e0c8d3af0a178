/*
 * Connects PublishAddManagerFragment to its inflated layout. The constructor looks up each
 * required view by ID, assigns it to the matching fragment field, and sends clicks on the repeat
 * bar and publish button to onViewClicked through debouncing listeners. unbind reverses this by
 * nulling the fields and listeners, and may run only once.
 */
package com.dravirix.ihome.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.SwitchButton;

public class PublishAddManagerFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings have already been released.
   */
  private PublishAddManagerFragment target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View repeatBarView;

  private View toPublishView;

  public PublishAddManagerFragment_ViewBinding(final PublishAddManagerFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the view is missing or has a different
    // type.
    target.mEtPublishNum = Utils.findRequiredViewAsType(source, R.id.et_publish_num, "field 'mEtPublishNum'", EditText.class);
    target.mTvPublishMaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_publish_max_number, "field 'mTvPublishMaxNumber'", TextView.class);
    target.mIvSwitchRepeat = Utils.findRequiredViewAsType(source, R.id.iv_publish_switch_repeat, "field 'mIvSwitchRepeat'", SwitchButton.class);
    target.mLlDatePickView = Utils.findRequiredViewAsType(source, R.id.ll_date_pick_view, "field 'mLlDatePickView'", LinearLayout.class);
    target.mTvSunday = Utils.findRequiredViewAsType(source, R.id.tv_sunday, "field 'mTvSunday'", TextView.class);
    target.mTvMonday = Utils.findRequiredViewAsType(source, R.id.tv_monday, "field 'mTvMonday'", TextView.class);
    target.mTvTuesday = Utils.findRequiredViewAsType(source, R.id.tv_tuesday, "field 'mTvTuesday'", TextView.class);
    target.mTvWednesday = Utils.findRequiredViewAsType(source, R.id.tv_wednesday, "field 'mTvWednesday'", TextView.class);
    target.mTvThursday = Utils.findRequiredViewAsType(source, R.id.tv_thursday, "field 'mTvThursday'", TextView.class);
    target.mTvFriday = Utils.findRequiredViewAsType(source, R.id.tv_friday, "field 'mTvFriday'", TextView.class);
    target.mTvSaturday = Utils.findRequiredViewAsType(source, R.id.tv_saturday, "field 'mTvSaturday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_repeat_bar, "method 'onViewClicked'");
    repeatBarView = view;
    // The debouncing listener drops rapid repeat clicks; otherwise it passes the clicked view,
    // whose ID picks the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_publish, "method 'onViewClicked'");
    toPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishAddManagerFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPublishNum = null;
    target.mTvPublishMaxNumber = null;
    target.mIvSwitchRepeat = null;
    target.mLlDatePickView = null;
    target.mTvSunday = null;
    target.mTvMonday = null;
    target.mTvTuesday = null;
    target.mTvWednesday = null;
    target.mTvThursday = null;
    target.mTvFriday = null;
    target.mTvSaturday = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    repeatBarView.setOnClickListener(null);
    repeatBarView = null;
    toPublishView.setOnClickListener(null);
    toPublishView = null;
  }
}

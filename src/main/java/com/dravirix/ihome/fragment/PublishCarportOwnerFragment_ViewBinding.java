/*
 * Connects PublishCarportOwnerFragment to its inflated layout: the constructor looks up each
 * required view by id, fills the fragment's fields and attaches click listeners that call its
 * handlers, and unbind undoes all of it. Clicked views are also kept here so their listeners can
 * be removed later. unbind may run only once; a second call throws.
 */
package com.dravirix.ihome.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.SwitchButton;
import com.dravirix.ihome.view.WheelView;

/**
 * Implements Unbinder so the fragment can hold this object and release every binding in
 * onDestroyView.
 */
public class PublishCarportOwnerFragment_ViewBinding implements Unbinder{
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private PublishCarportOwnerFragment target;

  /**
   * Each of these fields keeps a clicked view only so unbind can remove its listener.
   */
  private View viewTvSunday;

  private View viewTvMonday;

  private View viewTvTuesday;

  private View viewTvWednesday;

  private View viewTvThursday;

  private View viewTvFriday;

  private View viewTvSaturday;

  private View viewBtnSubmit;

  private View viewRepeatBar;

  public PublishCarportOwnerFragment_ViewBinding(final PublishCarportOwnerFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is missing or the view
    // has another type, so a layout change surfaces here rather than as a later null.
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll_repeat, "field 'mScroll'", ScrollView.class);
    target.mWvParkingName = Utils.findRequiredViewAsType(source, R.id.wv_publish_parking_name, "field 'mWvParkingName'", WheelView.class);
    target.mWvStartTime = Utils.findRequiredViewAsType(source, R.id.wv_publish_parking_start_time, "field 'mWvStartTime'", WheelView.class);
    target.mWvEndTime = Utils.findRequiredViewAsType(source, R.id.wv_publish_parking_end_time, "field 'mWvEndTime'", WheelView.class);
    target.mIvSwitchRepeat = Utils.findRequiredViewAsType(source, R.id.iv_publish_switch_repeat, "field 'mIvSwitchRepeat'", SwitchButton.class);
    // Weekday views are bound both as fields and as click sources, so the description names the
    // field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_sunday, "field 'mTvSunday' and method 'onViewClicked'");
    target.mTvSunday = Utils.castView(view, R.id.tv_sunday, "field 'mTvSunday'", TextView.class);
    viewTvSunday = view;
    // DebouncingOnClickListener, from ButterKnife, drops clicks that follow too closely on an
    // earlier one and passes the rest to doClick; all seven weekdays forward to the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_monday, "field 'mTvMonday' and method 'onViewClicked'");
    target.mTvMonday = Utils.castView(view, R.id.tv_monday, "field 'mTvMonday'", TextView.class);
    viewTvMonday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuesday, "field 'mTvTuesday' and method 'onViewClicked'");
    target.mTvTuesday = Utils.castView(view, R.id.tv_tuesday, "field 'mTvTuesday'", TextView.class);
    viewTvTuesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wednesday, "field 'mTvWednesday' and method 'onViewClicked'");
    target.mTvWednesday = Utils.castView(view, R.id.tv_wednesday, "field 'mTvWednesday'", TextView.class);
    viewTvWednesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thursday, "field 'mTvThursday' and method 'onViewClicked'");
    target.mTvThursday = Utils.castView(view, R.id.tv_thursday, "field 'mTvThursday'", TextView.class);
    viewTvThursday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friday, "field 'mTvFriday' and method 'onViewClicked'");
    target.mTvFriday = Utils.castView(view, R.id.tv_friday, "field 'mTvFriday'", TextView.class);
    viewTvFriday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saturday, "field 'mTvSaturday' and method 'onViewClicked'");
    target.mTvSaturday = Utils.castView(view, R.id.tv_saturday, "field 'mTvSaturday'", TextView.class);
    viewTvSaturday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlDatePickView = Utils.findRequiredViewAsType(source, R.id.ll_date_pick_view, "field 'mLlDatePickView'", LinearLayout.class);
    // The submit button and repeat bar have no field in the fragment, only a handler, so the
    // lookup description names just the method.
    view = Utils.findRequiredView(source, R.id.btn_publish_owner_submit, "method 'onSubmitClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Submit calls onSubmitClicked with no view argument.
        target.onSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repeat_bar, "method 'onRepeatSwitchClicked'");
    viewRepeatBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatSwitchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PublishCarportOwnerFragment target = this.target;
    // Reads and clears target first; a null target means the bindings were already cleared and the
    // call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what the fragment's network callbacks detect when they check the
    // wheels for null.
    target.mScroll = null;
    target.mWvParkingName = null;
    target.mWvStartTime = null;
    target.mWvEndTime = null;
    target.mIvSwitchRepeat = null;
    target.mTvSunday = null;
    target.mTvMonday = null;
    target.mTvTuesday = null;
    target.mTvWednesday = null;
    target.mTvThursday = null;
    target.mTvFriday = null;
    target.mTvSaturday = null;
    target.mLlDatePickView = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the fragment.
    viewTvSunday.setOnClickListener(null);
    viewTvSunday = null;
    viewTvMonday.setOnClickListener(null);
    viewTvMonday = null;
    viewTvTuesday.setOnClickListener(null);
    viewTvTuesday = null;
    viewTvWednesday.setOnClickListener(null);
    viewTvWednesday = null;
    viewTvThursday.setOnClickListener(null);
    viewTvThursday = null;
    viewTvFriday.setOnClickListener(null);
    viewTvFriday = null;
    viewTvSaturday.setOnClickListener(null);
    viewTvSaturday = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewRepeatBar.setOnClickListener(null);
    viewRepeatBar = null;
  }
}

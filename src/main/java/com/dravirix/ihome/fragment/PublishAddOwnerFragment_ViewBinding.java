/*
 * Wires the views of a PublishAddOwnerFragment's layout into its fields and click handlers, and
 * undoes that wiring later. The constructor looks up each view by id in the given root, stores it
 * on the target and attaches debounced click listeners that call back into the target. unbind then
 * clears those fields and listeners. The constructor must run on the UI thread before unbind, and
 * unbind may run only once, since a second call fails.
 */
package com.dravirix.ihome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.WheelView;

public class PublishAddOwnerFragment_ViewBinding implements Unbinder {
  private PublishAddOwnerFragment target;

  /**
   * Clickable views are kept here, apart from the target's fields, because unbind needs them to
   * detach their listeners after the target's fields are nulled. The submit button has no target
   * field at all, so submitView is its only reference in this class.
   */
  private View switchRepeatView;

  private View sundayView;

  private View mondayView;

  private View tuesdayView;

  private View wednesdayView;

  private View thursdayView;

  private View fridayView;

  private View saturdayView;

  private View submitView;

  /**
   * Each lookup throws an exception quoting its description string if the id is absent from source
   * or the view has the wrong type. A layout change that drops one of these ids therefore breaks
   * binding at once instead of leaving a null field.
   */
  @UiThread
  public PublishAddOwnerFragment_ViewBinding(final PublishAddOwnerFragment target, View source) {
    this.target = target;

    View view;
    target.mWvParkingName = Utils.findRequiredViewAsType(source, R.id.wv_publish_parking_name, "field 'mWvParkingName'", WheelView.class);
    target.mWvStartTime = Utils.findRequiredViewAsType(source, R.id.wv_publish_parking_start_time, "field 'mWvStartTime'", WheelView.class);
    target.mWvEndTime = Utils.findRequiredViewAsType(source, R.id.wv_publish_parking_end_time, "field 'mWvEndTime'", WheelView.class);
    // The repeat switch is found once as a plain View so that the same object can be cast into the
    // field, kept for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_publish_switch_repeat, "field 'mIvSwitchRepeat' and method 'onRepeatSwitchClicked'");
    target.mIvSwitchRepeat = Utils.castView(view, R.id.iv_publish_switch_repeat, "field 'mIvSwitchRepeat'", ImageView.class);
    switchRepeatView = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatSwitchClicked();
      }
    });
    // All seven day labels route to the single onViewClicked(v) and pass in the clicked view, so
    // the fragment must tell the days apart from the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_sunday, "field 'mTvSunday' and method 'onViewClicked'");
    target.mTvSunday = Utils.castView(view, R.id.tv_sunday, "field 'mTvSunday'", TextView.class);
    sundayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_monday, "field 'mTvMonday' and method 'onViewClicked'");
    target.mTvMonday = Utils.castView(view, R.id.tv_monday, "field 'mTvMonday'", TextView.class);
    mondayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuesday, "field 'mTvTuesday' and method 'onViewClicked'");
    target.mTvTuesday = Utils.castView(view, R.id.tv_tuesday, "field 'mTvTuesday'", TextView.class);
    tuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wednesday, "field 'mTvWednesday' and method 'onViewClicked'");
    target.mTvWednesday = Utils.castView(view, R.id.tv_wednesday, "field 'mTvWednesday'", TextView.class);
    wednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thursday, "field 'mTvThursday' and method 'onViewClicked'");
    target.mTvThursday = Utils.castView(view, R.id.tv_thursday, "field 'mTvThursday'", TextView.class);
    thursdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friday, "field 'mTvFriday' and method 'onViewClicked'");
    target.mTvFriday = Utils.castView(view, R.id.tv_friday, "field 'mTvFriday'", TextView.class);
    fridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saturday, "field 'mTvSaturday' and method 'onViewClicked'");
    target.mTvSaturday = Utils.castView(view, R.id.tv_saturday, "field 'mTvSaturday'", TextView.class);
    saturdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The date pick container is only stored and gets no listener, so it appears in the field
    // cleanup but not in the listener cleanup.
    target.mLlDatePickView = Utils.findRequiredViewAsType(source, R.id.ll_date_pick_view, "field 'mLlDatePickView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_publish_owner_submit, "method 'onSubmitClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
  }

  /**
   * Reading target into a local and nulling the field before any other work makes a second call
   * hit the null check and throw instead of repeating the cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishAddOwnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaching each listener drops the view's reference to the captured target. Nulling the kept
    // view then drops this binding's own reference to it.
    switchRepeatView.setOnClickListener(null);
    switchRepeatView = null;
    sundayView.setOnClickListener(null);
    sundayView = null;
    mondayView.setOnClickListener(null);
    mondayView = null;
    tuesdayView.setOnClickListener(null);
    tuesdayView = null;
    wednesdayView.setOnClickListener(null);
    wednesdayView = null;
    thursdayView.setOnClickListener(null);
    thursdayView = null;
    fridayView.setOnClickListener(null);
    fridayView = null;
    saturdayView.setOnClickListener(null);
    saturdayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

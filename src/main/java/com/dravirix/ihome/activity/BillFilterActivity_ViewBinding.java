/*
 * Connects BillFilterActivity's annotated fields and click handlers to the views under a given
 * root view, and later detaches them. The constructor looks up each required view by id, casts it
 * where a type is needed and assigns it to the activity. It then attaches debouncing click
 * listeners that call the activity's handlers. Views that carry listeners are kept in fields so
 * unbind can remove those listeners after clearing the activity's view fields, and unbind can run
 * only once.
 */
package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.WheelView;

public class BillFilterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings were already cleared.
   */
  private BillFilterActivity target;

  /**
   * Each of these five fields keeps a view that received a click listener, so unbind can remove
   * that listener.
   */
  private View viewSwitchFilterMonth;

  private View viewSwitchFilterDay;

  private View viewDayTextStart;

  private View viewDayTextEnd;

  private View viewFilterFinish;

  @UiThread
  public BillFilterActivity_ViewBinding(final BillFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view has another type, so a layout mismatch shows at bind time rather than as a later null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bill_switch_filter_month, "field 'mBtnSwitchFilterMonth' and method 'onSwitchClicked'");
    target.mBtnSwitchFilterMonth = Utils.castView(view, R.id.btn_bill_switch_filter_month, "field 'mBtnSwitchFilterMonth'", Button.class);
    viewSwitchFilterMonth = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not toggle the mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClicked();
      }
    });
    // The day switch button calls the same onSwitchClicked as the month button, so either one
    // flips the mode.
    view = Utils.findRequiredView(source, R.id.btn_bill_switch_filter_day, "field 'mBtnSwitchFilterDay' and method 'onSwitchClicked'");
    target.mBtnSwitchFilterDay = Utils.castView(view, R.id.btn_bill_switch_filter_day, "field 'mBtnSwitchFilterDay'", Button.class);
    viewSwitchFilterDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClicked();
      }
    });
    target.mTvMonthFilter = Utils.findRequiredViewAsType(source, R.id.tv_bill_month_filter, "field 'mTvMonthFilter'", TextView.class);
    target.mWvMonthFilterMonthPicker = Utils.findRequiredViewAsType(source, R.id.wv_bill_month_filter_month, "field 'mWvMonthFilterMonthPicker'", WheelView.class);
    target.mWvMonthFilterYearPicker = Utils.findRequiredViewAsType(source, R.id.wv_bill_month_filter_year, "field 'mWvMonthFilterYearPicker'", WheelView.class);
    target.mWvDayFilterYearPicker = Utils.findRequiredViewAsType(source, R.id.wv_bill_day_filter_year, "field 'mWvDayFilterYearPicker'", WheelView.class);
    target.mWvDayFilterMonthPicker = Utils.findRequiredViewAsType(source, R.id.wv_bill_day_filter_month, "field 'mWvDayFilterMonthPicker'", WheelView.class);
    target.mWvDayFilterDayPicker = Utils.findRequiredViewAsType(source, R.id.wv_bill_day_filter_day, "field 'mWvDayFilterDayPicker'", WheelView.class);
    target.mTvDayFilterStart = Utils.findRequiredViewAsType(source, R.id.tv_bill_day_filter_start, "field 'mTvDayFilterStart'", TextView.class);
    target.mTvDayFilterEnd = Utils.findRequiredViewAsType(source, R.id.tv_bill_day_filter_end, "field 'mTvDayFilterEnd'", TextView.class);
    // The underlines are bound as plain View, since only their background colour is changed.
    target.mUnderlineStart = Utils.findRequiredView(source, R.id.underline_bill_day_filter_start, "field 'mUnderlineStart'");
    target.mUnderlineEnd = Utils.findRequiredView(source, R.id.underline_bill_day_filter_end, "field 'mUnderlineEnd'");
    target.mLlMonthFilter = Utils.findRequiredViewAsType(source, R.id.ll_bill_filter_month, "field 'mLlMonthFilter'", LinearLayout.class);
    target.mLlDayFilter = Utils.findRequiredViewAsType(source, R.id.ll_bill_filter_day, "field 'mLlDayFilter'", LinearLayout.class);
    // The start and end containers share one handler and pass the clicked view, whose id tells the
    // activity which date to edit.
    view = Utils.findRequiredView(source, R.id.ll_bill_filter_day_text_start, "method 'onStartAndEndSwitchClicked'");
    viewDayTextStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartAndEndSwitchClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill_filter_day_text_end, "method 'onStartAndEndSwitchClicked'");
    viewDayTextEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartAndEndSwitchClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bill_filter_finish, "method 'onFinishClicked'");
    viewFilterFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillFilterActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleToolbar = null;
    target.mBtnSwitchFilterMonth = null;
    target.mBtnSwitchFilterDay = null;
    target.mTvMonthFilter = null;
    target.mWvMonthFilterMonthPicker = null;
    target.mWvMonthFilterYearPicker = null;
    target.mWvDayFilterYearPicker = null;
    target.mWvDayFilterMonthPicker = null;
    target.mWvDayFilterDayPicker = null;
    target.mTvDayFilterStart = null;
    target.mTvDayFilterEnd = null;
    target.mUnderlineStart = null;
    target.mUnderlineEnd = null;
    target.mLlMonthFilter = null;
    target.mLlDayFilter = null;

    // Listeners are removed so the views no longer hold callbacks that point at the activity.
    viewSwitchFilterMonth.setOnClickListener(null);
    viewSwitchFilterMonth = null;
    viewSwitchFilterDay.setOnClickListener(null);
    viewSwitchFilterDay = null;
    viewDayTextStart.setOnClickListener(null);
    viewDayTextStart = null;
    viewDayTextEnd.setOnClickListener(null);
    viewDayTextEnd = null;
    viewFilterFinish.setOnClickListener(null);
    viewFilterFinish = null;
  }
}

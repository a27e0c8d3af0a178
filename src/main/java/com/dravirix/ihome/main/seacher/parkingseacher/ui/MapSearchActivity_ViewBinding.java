/*
 * Connects MapSearchActivity's @BindView fields to views in the inflated layout and routes clicks
 * on six views to its onViewClicked method. The constructor looks up each view by id and casts it
 * to its field's type. It keeps the clickable views so unbind can later remove their listeners and
 * null every reference. After unbind, the binding cannot be used again.
 */
package com.dravirix.ihome.main.seacher.parkingseacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.SearchRecyclerView;

/**
 * One instance serves one activity, and target becomes null once unbound.
 */
public class MapSearchActivity_ViewBinding implements Unbinder {
  private MapSearchActivity target;

  /**
   * These clickable views are kept only so unbind can detach their listeners. iv_finish and
   * tv_seacher have no activity field, so these are the only references to them.
   */
  private View viewSearchClear;

  private View viewRelativeAddress;

  private View viewClear;

  private View viewFrameEdit;

  private View viewFinish;

  private View viewSeacher;

  /**
   * Each required lookup throws an exception whose message names the field or method when the id
   * is missing from the source view, so the layout and the fields must agree.
   */
  @UiThread
  public MapSearchActivity_ViewBinding(final MapSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvSearchTip =
        Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'mTvSearchTip'", TextView.class);
    // Views that are both fields and click targets are found once as View, cast into the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_search_clear, "field 'mTvSearchClear' and method 'onViewClicked'");
    target.mTvSearchClear = Utils.castView(view, R.id.tv_search_clear, "field 'mTvSearchClear'", TextView.class);
    viewSearchClear = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvSearch =
        Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", SearchRecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mScrollView =
        Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mLinearSeacher =
        Utils.findRequiredViewAsType(source, R.id.linear_seacher, "field 'mLinearSeacher'", LinearLayout.class);
    target.mIvEditAddress =
        Utils.findRequiredViewAsType(source, R.id.iv_edit_address, "field 'mIvEditAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_address, "field 'mRelativeAddress' and method 'onViewClicked'");
    target.mRelativeAddress = Utils.castView(view, R.id.relative_address, "field 'mRelativeAddress'", RelativeLayout.class);
    viewRelativeAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAddressValue =
        Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'mTvAddressValue'", TextView.class);
    target.mTvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'mTvSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_edit, "field 'mFrameEdit' and method 'onViewClicked'");
    target.mFrameEdit = Utils.castView(view, R.id.frame_edit, "field 'mFrameEdit'", FrameLayout.class);
    viewFrameEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_finish is wired for clicks only and is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seacher, "method 'onViewClicked'");
    viewSeacher = view;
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
    // Target is read into a local before the field is cleared, so a second call throws instead of
    // clearing everything twice.
    MapSearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the activity's references to the views so the layout can be released.
    target.mEtSearch = null;
    target.mTvSearchTip = null;
    target.mTvSearchClear = null;
    target.mRvSearch = null;
    target.mTvEmpty = null;
    target.mScrollView = null;
    target.mLinearSeacher = null;
    target.mIvEditAddress = null;
    target.mRelativeAddress = null;
    target.mTvAddressValue = null;
    target.mTvSet = null;
    target.mIvClear = null;
    target.mFrameEdit = null;

    // Each listener holds the activity, so removing it ends the link from that view back to the
    // activity.
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewRelativeAddress.setOnClickListener(null);
    viewRelativeAddress = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewFrameEdit.setOnClickListener(null);
    viewFrameEdit = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewSeacher.setOnClickListener(null);
    viewSeacher = null;
  }
}

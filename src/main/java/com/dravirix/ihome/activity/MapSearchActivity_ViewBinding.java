/*
 * Wires MapSearchActivity's views and click handlers from an inflated layout, and removes them
 * again. The constructor finds each required view in source by id and stores it in the activity's
 * field. It attaches debouncing click listeners to the clear text and the finish icon, and keeps
 * both clicked views here so unbind can detach their listeners. unbind can succeed only once,
 * because a second call finds target already cleared and throws.
 */
package com.dravirix.ihome.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.SearchRecyclerView;

public class MapSearchActivity_ViewBinding implements Unbinder {
  private MapSearchActivity target;

  private View viewSearchClear;

  /**
   * The finish icon has no field on the activity, so this reference is the only way unbind can
   * reach it to clear its listener.
   */
  private View viewFinish;

  public MapSearchActivity_ViewBinding(final MapSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mTvSearchTip = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'mTvSearchTip'", TextView.class);
    // One lookup serves both the field and the click method, so the view is found once and then
    // cast to TextView; the description names both for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_search_clear, "field 'mTvSearchClear' and method 'onViewClicked'");
    target.mTvSearchClear = Utils.castView(view, R.id.tv_search_clear, "field 'mTvSearchClear'", TextView.class);
    viewSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", SearchRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClickFinish'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish();
      }
    });
  }

  @Override
  public void unbind() {
    MapSearchActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of working on fields that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvSearch = null;
    target.mTvSearchTip = null;
    target.mTvSearchClear = null;
    target.mRvSearch = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}

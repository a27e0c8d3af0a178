/*
 * Binds the activity's annotated view fields to views found under a given root, and clears them
 * again. The constructor looks up each id with Utils.findRequiredViewAsType, which throws if the
 * view is missing or has the wrong type; the field name is used in the message. unbind nulls every
 * field and the stored target. A second unbind throws IllegalStateException, so unbind must be
 * called once per binding.
 */
package com.dravirix.ihome.account.reserve.reservelist.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ReserveListActivity_ViewBinding implements Unbinder {
  private ReserveListActivity target;

  @UiThread
  public ReserveListActivity_ViewBinding(ReserveListActivity target, View source) {
    this.target = target;

    // The activity's fields have no access modifier, so they can be assigned directly from this
    // class in the same package.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mImgBack'", ImageView.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mRvReserve = Utils.findRequiredViewAsType(source, R.id.rv_reserve_list, "field 'mRvReserve'", RecyclerViewEmptySupport.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_root, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the guard above.
    this.target = null;

    target.mImgBack = null;
    target.mTvTitleToolbar = null;
    target.refreshLayout = null;
    target.mRvReserve = null;
    target.mIvEmpty = null;
    target.mProgressLayout = null;
    target.frameLayout = null;
  }
}

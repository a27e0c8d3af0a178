/*
 * Binds a reservation-list activity's toolbar, title, view stub, refresh layout, list and
 * empty-state text to its fields in the constructor, and nulls them again in unbind. Unlike the
 * detail-screen binding, it attaches no click listeners, so the field references are all it has to
 * release.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ReserveListActivity_ViewBinding implements Unbinder {
  private ReserveListActivity target;

  /**
   * Each lookup is required and they run in order, so a layout lacking one of these ids stops
   * construction at that view.
   */
  public ReserveListActivity_ViewBinding(ReserveListActivity target, View source) {
    this.target = target;

    target.mTbReserve = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mTbReserve'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.viewstub_reserve_list, "field 'mViewStub'", ViewStub.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mRvReserve = Utils.findRequiredViewAsType(source, R.id.rv_reserve_list, "field 'mRvReserve'", RecyclerViewEmptySupport.class);
    target.mTvReserveEmpty = Utils.findRequiredViewAsType(source, R.id.tv_reserve_empty, "field 'mTvReserveEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ReserveListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbReserve = null;
    target.mTvTitleToolbar = null;
    target.mViewStub = null;
    target.refreshLayout = null;
    target.mRvReserve = null;
    target.mTvReserveEmpty = null;
  }
}

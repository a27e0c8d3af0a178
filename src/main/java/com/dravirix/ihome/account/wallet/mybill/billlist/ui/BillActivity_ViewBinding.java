/*
 * Connects BillActivity's six @BindView fields to their views: the constructor finds each id under
 * source and casts it to the field's type, and unbind releases them. The constructor needs the
 * layout already inflated, and unbind may run only once per instance.
 */
package com.dravirix.ihome.account.wallet.mybill.billlist.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.dravirix.ihome.view.stickylistheaders.StickyListHeadersListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", CustomToolBar.class);
    target.mLvSticky = Utils.findRequiredViewAsType(source, R.id.lv_stciky_header, "field 'mLvSticky'", StickyListHeadersListView.class);
    target.mIvEmptyBill = Utils.findRequiredViewAsType(source, R.id.iv_empty_bill, "field 'mIvEmptyBill'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLinearLayout.class);
    target.mRelativeContent = Utils.findRequiredViewAsType(source, R.id.relative_content, "field 'mRelativeContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected with the activity and makes any later use
    // fail fast.
    target.mToolBar = null;
    target.mLvSticky = null;
    target.mIvEmptyBill = null;
    target.mRefreshLayout = null;
    target.mProgressLayout = null;
    target.mRelativeContent = null;
  }
}

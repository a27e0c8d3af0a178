/*
 * Connects the activity's view fields to views in the inflated layout and later disconnects them.
 * The constructor resolves each field by id from the given root view. unbind nulls those fields
 * along with its own reference to the activity, so it can run only once.
 */
package com.dravirix.ihome.account.ordermanager.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderManageActivity_ViewBinding implements Unbinder {
  private OrderManageActivity target;

  @UiThread
  public OrderManageActivity_ViewBinding(OrderManageActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the layout or
    // the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mRvOrderOwner = Utils.findRequiredViewAsType(source, R.id.rv_order_owner, "field 'mRvOrderOwner'", RecyclerView.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty_view, "field 'mImgEmpty'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleToolbar = null;
    target.mRvOrderOwner = null;
    target.mImgEmpty = null;
    target.refreshLayout = null;
  }
}

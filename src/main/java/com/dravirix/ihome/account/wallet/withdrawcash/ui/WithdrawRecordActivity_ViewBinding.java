/*
 * Binds WithdrawRecordActivity's title, refresh layout, record list and empty-state image from the
 * root view, and routes clicks on the back icon to onClick. Each lookup is required, so a missing
 * id or a view of the wrong type fails at construction. unbind clears the four fields and the back
 * listener, and throws IllegalStateException if called a second time.
 */
package com.dravirix.ihome.account.wallet.withdrawcash.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  private WithdrawRecordActivity target;

  /**
   * The back icon has no field in the activity; this reference lets unbind remove its listener.
   */
  private View viewBackToolbar;

  @UiThread
  public WithdrawRecordActivity_ViewBinding(final WithdrawRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    // The view under this id must be castable to RefreshLayout, or the lookup fails with the given
    // description.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mRvWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.rv_publish_owner, "field 'mRvWithdrawRecord'", RecyclerViewEmptySupport.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_carport_empty, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_toolbar, "method 'onClick'");
    viewBackToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.refreshLayout = null;
    target.mRvWithdrawRecord = null;
    target.mImageView = null;

    viewBackToolbar.setOnClickListener(null);
    viewBackToolbar = null;
  }
}

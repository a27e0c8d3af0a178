package com.dravirix.ihome.account.wallet.withdrawcash.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.a.h;

/**
 * Wires WithdrawRecordActivity's views and the back button's click handler.
 */
public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  private WithdrawRecordActivity target;

  private View viewBackToolbar;

  @UiThread
  public WithdrawRecordActivity_ViewBinding(final WithdrawRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = b.a(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.refreshLayout = b.a(source, R.id.refreshLayout, "field 'refreshLayout'", h.class);
    target.mRvWithdrawRecord = b.a(source, R.id.rv_publish_owner, "field 'mRvWithdrawRecord'", RecyclerViewEmptySupport.class);
    target.mImageView = b.a(source, R.id.img_carport_empty, "field 'mImageView'", ImageView.class);
    // The back button is only a click target, with no field in the activity.
    view = b.a(source, R.id.tv_back_toolbar, "method 'onClick'");
    viewBackToolbar = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the binding. A second call throws, because target is already null.
   */
  @Override
  @CallSuper
  public void a() {
    WithdrawRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.refreshLayout = null;
    target.mRvWithdrawRecord = null;
    target.mImageView = null;

    // The listener captures target, so it is removed so the view no longer reaches the activity.
    viewBackToolbar.setOnClickListener(null);
    viewBackToolbar = null;
  }
}

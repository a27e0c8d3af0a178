/*
 * Connects CouponActivity's @BindView fields to the views in its layout and releases them again.
 * The constructor looks up each id in source and casts the view to the field's type, failing when
 * a view is missing or of another type. unbind nulls the same six fields and drops the target
 * reference.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity mTarget;

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.mTarget = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerViewEmptySupport.class);
    target.mIvCouponEmpty = Utils.findRequiredViewAsType(source, R.id.iv_coupon_empty, "field 'mIvCouponEmpty'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvCancel'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.mTarget;
    // A second unbind finds mTarget already null and throws, so a binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mToolbar = null;
    target.mTvTitleToolbar = null;
    target.mRvCoupon = null;
    target.mIvCouponEmpty = null;
    target.mTvCancel = null;
    target.refreshLayout = null;
  }
}

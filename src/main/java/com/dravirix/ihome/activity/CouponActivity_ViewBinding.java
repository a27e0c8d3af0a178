package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.a.h;

/**
 * Connects CouponActivity's view fields to the views in its layout by id.
 */
public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity mTarget;

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.mTarget = target;

    target.mToolbar = b_2.a(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = b_2.a(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mRvCoupon = b_2.a(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerViewEmptySupport.class);
    target.mIvCouponEmpty = b_2.a(source, R.id.iv_coupon_empty, "field 'mIvCouponEmpty'", ImageView.class);
    target.mTvCancel = b_2.a(source, R.id.tv_edit, "field 'mTvCancel'", TextView.class);
    target.refreshLayout = b_2.a(source, R.id.refreshLayout, "field 'refreshLayout'", h.class);
  }

  /**
   * Can run only once; a second call throws because mTarget is already null.
   */
  @Override
  public void a() {
    CouponActivity target = this.mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    // Nulling the fields drops the activity's references to its views.
    target.mToolbar = null;
    target.mTvTitleToolbar = null;
    target.mRvCoupon = null;
    target.mIvCouponEmpty = null;
    target.mTvCancel = null;
    target.refreshLayout = null;
  }
}

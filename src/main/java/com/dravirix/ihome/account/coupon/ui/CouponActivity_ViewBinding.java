/*
 * Connects CouponActivity's bound view fields and its exchange click handler to views in the
 * inflated layout, and disconnects them again. The constructor looks up each required view by id,
 * assigns it to the activity's field and routes clicks on tv_exchange to onViewClicked through a
 * debounced listener. unbind nulls the same fields and removes that listener.
 */
package com.dravirix.ihome.account.coupon.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    /**
     * Kept here so unbind can still remove the click listener after the activity's mTvExchange
     * field has been nulled.
     */
    private View exchangeView;

    @UiThread
    public CouponActivity_ViewBinding(final CouponActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent from the layout, the lookup fails with a message naming the quoted
        // field and method.
        view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'mTvExchange' and method 'onViewClicked'");
        target.mTvExchange = Utils.castView(view, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
        exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mEtCouponNum = Utils.findRequiredViewAsType(source, R.id.et_coupon_num, "field 'mEtCouponNum'", EditText.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerViewEmptySupport.class);
        target.mIvCouponEmpty = Utils.findRequiredViewAsType(source, R.id.iv_coupon_empty, "field 'mIvCouponEmpty'", ImageView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvCancel'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponActivity target = this.target;
        // target is cleared before anything else, so a second unbind finds null and throws instead
        // of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvExchange = null;
        target.mEtCouponNum = null;
        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mRvCoupon = null;
        target.mIvCouponEmpty = null;
        target.mTvCancel = null;
        target.refreshLayout = null;

        exchangeView.setOnClickListener(null);
        exchangeView = null;
    }
}

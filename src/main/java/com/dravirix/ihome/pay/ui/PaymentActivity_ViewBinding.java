/*
 * Connects PaymentActivity to its layout. It looks up the five views the activity keeps, and sends
 * clicks from the pay button, back button, coupon row and both channel rows to onViewClicked.
 * unbind reverses every step and clears each reference so the activity and its views are no longer
 * held. Any view id missing from the layout makes the constructor throw instead of leaving a field
 * null.
 */
package com.dravirix.ihome.pay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private PaymentActivity target;

    /**
     * Clickable views are kept so unbind can remove their listeners.
     */
    private View btnPayView;

    private View backToolbarView;

    private View detailCouponsView;

    private View aliPayView;

    private View weiXinPayView;

    @UiThread
    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, naming the
        // field in the message.
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mTvCouponInfo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'mTvCouponInfo'", TextView.class);
        target.mIvAliPaySelect = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay_select, "field 'mIvAliPaySelect'", ImageView.class);
        target.mIvWeiXinSelect = Utils.findRequiredViewAsType(source, R.id.iv_wei_xin_pay_select, "field 'mIvWeiXinSelect'", ImageView.class);
        // The pay button is both a stored field and a click source, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
        target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
        btnPayView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views only forward clicks and are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_back_toolbar, "method 'onViewClicked'");
        backToolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_detail_coupons, "method 'onViewClicked'");
        detailCouponsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ali_pay, "method 'onViewClicked'");
        aliPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wei_xin_pay, "method 'onViewClicked'");
        weiXinPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because target was set to null by the first.
        PaymentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleToolbar = null;
        target.mTvCouponInfo = null;
        target.mIvAliPaySelect = null;
        target.mIvWeiXinSelect = null;
        target.mBtnPay = null;

        // Listeners are removed before the references are dropped, so no click reaches the
        // released activity.
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        backToolbarView.setOnClickListener(null);
        backToolbarView = null;
        detailCouponsView.setOnClickListener(null);
        detailCouponsView = null;
        aliPayView.setOnClickListener(null);
        aliPayView = null;
        weiXinPayView.setOnClickListener(null);
        weiXinPayView = null;
    }
}

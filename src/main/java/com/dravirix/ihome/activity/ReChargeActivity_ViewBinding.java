/*
 * Connects ReChargeActivity's annotated fields to views in its layout and routes clicks to its two
 * onViewClicked overloads. It also loads the add_balance string array into mPriceList. The
 * constructor must run before the activity reads any bound field. unbind clears those fields and
 * listeners, and it can succeed only once.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class ReChargeActivity_ViewBinding implements Unbinder {
    private ReChargeActivity target;

    /**
     * Keeps the clickable views so unbind can remove their listeners after the activity's fields
     * are nulled.
     */
    private View payView;
    private View balance1View;
    private View balance2View;
    private View balance3View;
    private View balance4View;

    public ReChargeActivity_ViewBinding(ReChargeActivity target, View source) {
        this.target = target;

        // The required-view lookups throw if an id is missing from the layout or has the wrong
        // type. The quoted text names the field in that error.
        target.mRvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'mRvPay'",
                RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_pay,
                "field 'mBtnPay' and method 'onViewClicked'");
        target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'",
                Button.class);
        payView = view;
        // The pay button calls the no-argument onViewClicked. Taps that come too quickly after one
        // another are filtered by the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_balance_1,
                "field 'mBtnAddBalance1' and method 'onViewClicked'");
        target.mBtnAddBalance1 = Utils.castView(view,
                R.id.btn_add_balance_1, "field 'mBtnAddBalance1'", Button.class);
        balance1View = view;
        // The amount buttons pass the clicked view through, because onViewClicked(View) switches
        // on its id to find the amount.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_balance_2,
                "field 'mBtnAddBalance2' and method 'onViewClicked'");
        target.mBtnAddBalance2 = Utils.castView(view,
                R.id.btn_add_balance_2, "field 'mBtnAddBalance2'", Button.class);
        balance2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_balance_3,
                "field 'mBtnAddBalance3' and method 'onViewClicked'");
        target.mBtnAddBalance3 = Utils.castView(view,
                R.id.btn_add_balance_3, "field 'mBtnAddBalance3'", Button.class);
        balance3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_balance_4,
                "field 'mBtnAddBalance4' and method 'onViewClicked'");
        target.mBtnAddBalance4 = Utils.castView(view,
                R.id.btn_add_balance_4, "field 'mBtnAddBalance4'", Button.class);
        balance4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTbPay = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mTbPay'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);

        // The price array comes from resources rather than from a view, so it is read through the
        // source view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mPriceList = res.getStringArray(R.array.add_balance);

    }

    @Override
    public void unbind() {
        // Copies the target to a local and then nulls the field, so a second call finds null and
        // throws IllegalStateException.
        ReChargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvPay = null;
        target.mBtnPay = null;
        target.mBtnAddBalance1 = null;
        target.mBtnAddBalance2 = null;
        target.mBtnAddBalance3 = null;
        target.mBtnAddBalance4 = null;
        target.mTbPay = null;
        target.mTvTitleToolbar = null;

        // Removes the listeners so the views can no longer call into an unbound activity.
        payView.setOnClickListener(null);
        payView = null;
        balance1View.setOnClickListener(null);
        balance1View = null;
        balance2View.setOnClickListener(null);
        balance2View = null;
        balance3View.setOnClickListener(null);
        balance3View = null;
        balance4View.setOnClickListener(null);
        balance4View = null;
    }
}

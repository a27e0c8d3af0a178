/*
 * Connects WalletActivity's annotated fields to views in its layout and routes clicks on the
 * withdraw and recharge buttons to its onViewClicked. The constructor looks up each view by id and
 * assigns it into the activity. It keeps the two clickable views so that unbind can later detach
 * their listeners and clear every reference, after which the binding can't be used again.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.dravirix.ihome.R;

public class WalletActivity_ViewBinding implements Unbinder {

    private WalletActivity target;
    /**
     * Held only so that unbind can remove the click listener set on this view.
     */
    private View mWithdrawView;
    private View mRechargeView;

    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the layout or the view has a different type.
        // The quoted string names the field in that error.
        target.mLlBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'mLlBottomBar'", LinearLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mTvWalletValue = Utils.findRequiredViewAsType(source, R.id.tv_wallet_value, "field 'mTvWalletValue'", TextView.class);
        target.mRvWallet = Utils.findRequiredViewAsType(source, R.id.rv_wallet, "field 'mRvWallet'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
        mWithdrawView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
        mRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // Clearing target first makes a second unbind throw, instead of running again on fields
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlBottomBar = null;
        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mTvWalletValue = null;
        target.mRvWallet = null;

        mWithdrawView.setOnClickListener(null);
        mWithdrawView = null;
        mRechargeView.setOnClickListener(null);
        mRechargeView = null;
    }
}

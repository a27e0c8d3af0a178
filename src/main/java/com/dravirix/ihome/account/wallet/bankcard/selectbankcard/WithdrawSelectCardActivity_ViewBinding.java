/*
 * Binds the views and the click handler that WithdrawSelectCardActivity declares with BindView and
 * OnClick, and clears them again in unbind. The constructor looks up each required view in the
 * source layout and throws with the quoted field or method name if one is missing. It wires the
 * add-card button to onAddCardClicked through a debouncing listener that drops rapid repeat taps.
 * unbind nulls the target's view fields and detaches that listener.
 */
package com.dravirix.ihome.account.wallet.bankcard.selectbankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class WithdrawSelectCardActivity_ViewBinding implements Unbinder {
    private WithdrawSelectCardActivity target;

    /**
     * Kept only so that unbind can remove its listener.
     */
    private View addCardView;

    @UiThread
    public WithdrawSelectCardActivity_ViewBinding(WithdrawSelectCardActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mRvWithdrawSelectCard = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_select_card, "field 'mRvWithdrawSelectCard'",
                RecyclerView.class);
        addCardView = Utils.findRequiredView(source, R.id.btn_withdraw_add_card, "method 'onAddCardClicked'");
        addCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddCardClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawSelectCardActivity target = this.target;
        // A second unbind call throws here instead of touching views that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mRvWithdrawSelectCard = null;

        addCardView.setOnClickListener(null);
        addCardView = null;
    }
}

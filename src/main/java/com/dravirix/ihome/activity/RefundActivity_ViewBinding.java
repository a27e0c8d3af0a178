/*
 * Connects RefundActivity's toolbar, title, amount label and confirm button to its layout, and
 * routes debounced confirm taps to onConfirmRefund. unbind nulls these fields, removes the
 * listener, and throws if it is called a second time.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity target;
    /**
     * Holds the confirm button so unbind can detach its listener after the activity field is
     * nulled.
     */
    private View confirmView;

    public RefundActivity_ViewBinding(RefundActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'",
                Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar,
                "field 'mTvTitleToolbar'", TextView.class);
        target.mTvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount,
                "field 'mTvRefundAmount'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_refund_confirm, "field 'mBtnRefound' and method 'onConfirmRefund'");
        target.mBtnRefound = Utils.castView(view,
                R.id.btn_refund_confirm, "field 'mBtnRefound'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmRefund();
            }
        });

    }

    @Override
    public void unbind() {
        // The target is nulled before the fields are cleared, so any repeat call fails fast with
        // IllegalStateException.
        RefundActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mTvRefundAmount = null;
        target.mBtnRefound = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}

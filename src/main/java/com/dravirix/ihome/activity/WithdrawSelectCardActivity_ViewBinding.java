/*
 * Binds the toolbar, title and card list of the card-selection screen into the activity's fields.
 * It also sends add-card button clicks, through a debouncing listener, to onAddCardClicked. unbind
 * clears the fields and detaches that listener, and it can run only once.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class WithdrawSelectCardActivity_ViewBinding implements Unbinder{
    private WithdrawSelectCardActivity target;

    /**
     * The activity has no field for the add-card button, so this reference is what lets unbind
     * remove its listener.
     */
    private View btnAddCardView;

    public WithdrawSelectCardActivity_ViewBinding(final WithdrawSelectCardActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar_center,
                "field 'mToolbar'",
                Toolbar.class);

        target.mTvTitleToolbar =
                Utils.findRequiredViewAsType(source,
                        R.id.tv_title_toolbar,
                        "field 'mTvTitleToolbar'",
                        TextView.class);

        target.mRvWithdrawSelectCard =
                Utils.findRequiredViewAsType(source,
                        R.id.rv_withdraw_select_card,
                        "field 'mRvWithdrawSelectCard'",
                        RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source,
                R.id.btn_withdraw_add_card,
                "method 'onAddCardClicked'");
        btnAddCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The click is bound here by id, so the handler runs even though its annotation on
                // the activity names no view.
                target.onAddCardClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawSelectCardActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mRvWithdrawSelectCard = null;

        btnAddCardView.setOnClickListener(null);
        btnAddCardView = null;
    }
}

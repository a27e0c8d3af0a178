/*
 * Binds the withdraw screen's views from a root view into the activity's fields, and sends clicks
 * on three views (the confirm button, the withdraw-all label and the card row) to the activity's
 * single onViewClicked handler. The constructor does all lookups at once and fails early if any id
 * is missing. unbind undoes this: it clears the activity's fields, then detaches the three
 * listeners. After unbind, the binding can't be reused.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class WithdrawActivity_ViewBinding implements Unbinder{

    /**
     * Holds the activity until unbind. Once it is null, the binding counts as cleared, so a second
     * unbind call throws.
     */
    private WithdrawActivity target;

    /**
     * These click-bearing views are kept here because two of them have no field on the activity.
     * Keeping them lets unbind remove their listeners after the target's fields are already null.
     */
    private View btnWithdrawConfirmView;
    private View tvWithdrawAllView;
    private View rlWithdrawCardView;

    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class. The quoted text only names the field in that error message.
        target.mRlWithdrawLayout = Utils.findRequiredViewAsType(source,
                R.id.rl_withdraw,
                "field 'mRlWithdrawLayout'",
                RelativeLayout.class);

        target.mLlWithdrawStateLayout = Utils.findRequiredViewAsType(source,
                R.id.ll_withdraw_state,
                "field 'mLlWithdrawStateLayout'",
                LinearLayout.class);

        target.mToolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar_center,
                "field 'mToolbar'",
                Toolbar.class);

        target.mTvTitleToolbar =
                Utils.findRequiredViewAsType(source,
                        R.id.tv_title_toolbar,
                        "field 'mTvTitleToolbar'",
                        TextView.class);

        target.mIvBankIcon =
                Utils.findRequiredViewAsType(source,
                        R.id.iv_withdraw_bank_icon,
                        "field 'mIvBankIcon'",
                        ImageView.class);

        target.mTvBankType =
                Utils.findRequiredViewAsType(source,
                        R.id.tv_withdraw_bank_type,
                        "field 'mTvBankType'",
                        TextView.class);

        target.mTvBankNum =
                Utils.findRequiredViewAsType(source,
                        R.id.tv_withdraw_bank_num,
                        "field 'mTvBankNum'",
                        TextView.class);

        View view;
        // The confirm button is both a field and a click source, so it is first found as a plain
        // View, then cast for the field. The same View object then receives the listener.
        view = Utils.findRequiredView(source, R.id.btn_withdraw_confirm, "field 'mBtnWithdrawConfirm' and method 'onViewClicked'");
        target.mBtnWithdrawConfirm = Utils.castView(view, R.id.btn_withdraw_confirm, "field 'mBtnWithdrawConfirm'", Button.class);
        btnWithdrawConfirmView = view;
        // Butterknife's debouncing listener ignores a click that arrives before the main thread
        // re-enables clicks, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners pass the clicked view through, so onViewClicked must tell
                // them apart by the view's id.
                target.onViewClicked(v);
            }
        });

        target.mEtWithdraw =
                Utils.findRequiredViewAsType(source,
                        R.id.et_withdraw_input,
                        "field 'mEtWithdraw'",
                        EditText.class);

        target.mTvEmptyCard =
                Utils.findRequiredViewAsType(source,
                        R.id.tv_withdraw_card_empty,
                        "field 'mTvEmptyCard'",
                        TextView.class);

        target.mTvWithdrawTime =
                Utils.findRequiredViewAsType(source,
                        R.id.tv_withdraw_time,
                        "field 'mTvWithdrawTime'",
                        TextView.class);

        target.mTvWithdrawCount =
                Utils.findRequiredViewAsType(source,
                        R.id.tv_count,
                        "field 'mTvWithdrawCount'",
                        TextView.class);

        target.mTvWithdrawBankType =
                Utils.findRequiredViewAsType(source,
                        R.id.tv_bank_type,
                        "field 'mTvWithdrawBankType'",
                        TextView.class);

        // The withdraw-all label only gets a click handler. No activity field is assigned, so this
        // local reference is the only one kept.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_all_1, "method 'onViewClicked'");
        tvWithdrawAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_withdraw_card, "method 'onViewClicked'");
        rlWithdrawCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the activity's fields can
        // still be cleared below.
        WithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRlWithdrawLayout = null;
        target.mLlWithdrawStateLayout = null;
        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mIvBankIcon = null;
        target.mTvBankType = null;
        target.mTvBankNum = null;
        target.mBtnWithdrawConfirm = null;
        target.mEtWithdraw = null;
        target.mTvEmptyCard = null;
        target.mTvWithdrawTime = null;
        target.mTvWithdrawCount = null;
        target.mTvWithdrawBankType = null;

        // The anonymous listeners capture the activity, so removing them stops the view tree from
        // keeping the activity reachable through them.
        btnWithdrawConfirmView.setOnClickListener(null);
        btnWithdrawConfirmView = null;
        tvWithdrawAllView.setOnClickListener(null);
        tvWithdrawAllView = null;
        rlWithdrawCardView.setOnClickListener(null);
        rlWithdrawCardView = null;
    }
}

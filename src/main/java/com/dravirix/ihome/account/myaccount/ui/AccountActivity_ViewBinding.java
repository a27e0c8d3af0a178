/*
 * Connects AccountActivity's annotated fields to views found by id under a source view, and routes
 * clicks on the edit, header, online-service, feedback and call-service views to onMoreClick. The
 * constructor must run before the activity touches these fields. unbind reverses it once, clearing
 * fields and click listeners so the views stop calling into the activity.
 */
package com.dravirix.ihome.account.myaccount.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.FixRecyclerView;
import com.dravirix.ihome.view.popupwindow.RoundConerView;

public class AccountActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then fails on it.
     */
    private AccountActivity target;
    /**
     * The clicked views are kept only so unbind can detach their listeners.
     */
    private View tv_edit;
    private View ll_account_header;
    private View tv_online_service;
    private View tv_feedback;
    private View tv_call_service;

    @UiThread
    public AccountActivity_ViewBinding(AccountActivity target, View source) {
        this.target = target;
        View view;

        // findRequiredViewAsType throws if the id is not found or the view has another type, using
        // the quoted description in the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onMoreClick'");
        target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        tv_edit = view;
        // DebouncingOnClickListener drops a further click that arrives before the first has been
        // handled, so a double tap runs onMoreClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMoreClick(clickedView);
            }
        });
        target.mRvMenuAccount = Utils.findRequiredViewAsType(source, R.id.rv_menu_account, "field 'mRvMenuAccount'", FixRecyclerView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_menu_account_avatar, "field 'mIvAvatar'", RoundConerView.class);
        target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_menu_account_phone, "field 'mTvPhoneNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_account_header, "field 'mLlAccountHeader' and method 'onMoreClick'");
        target.mLlAccountHeader = Utils.castView(view, R.id.ll_account_header, "field 'mLlAccountHeader'", LinearLayout.class);
        ll_account_header = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMoreClick(clickedView);
            }
        });
        target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
        // These three views get no field, only the click binding.
        view = Utils.findRequiredView(source, R.id.tv_online_service, "method 'onMoreClick'");
        tv_online_service = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMoreClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onMoreClick'");
        tv_feedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMoreClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_service, "method 'onMoreClick'");
        tv_call_service = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMoreClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads the target into a local and nulls the field first, so a second call hits the guard
        // and throws instead of clearing twice.
        AccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mTvEdit = null;
        target.mRvMenuAccount = null;
        target.mIvAvatar = null;
        target.mTvPhoneNum = null;
        target.mLlAccountHeader = null;
        target.mTvUserId = null;

        // Removing the listeners drops the click handlers' path back to the activity through
        // target.
        tv_edit.setOnClickListener(null);
        tv_edit = null;
        ll_account_header.setOnClickListener(null);
        ll_account_header = null;
        tv_online_service.setOnClickListener(null);
        tv_online_service = null;
        tv_feedback.setOnClickListener(null);
        tv_feedback = null;
        tv_call_service.setOnClickListener(null);
        tv_call_service = null;
    }
}

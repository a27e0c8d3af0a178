/*
 * Connects AddBankCardVerifyPhoneActivity's view fields to the inflated source view and sends
 * clicks on the resend text and the finish button to onViewClicked. It does this through
 * DebouncingOnClickListener, which collapses rapid repeated clicks into one. Both clickable views
 * are kept in fields so that unbind can detach their listeners after the activity's fields are
 * cleared. Any missing id fails in the constructor, and the quoted text names the field and method
 * in the error.
 */
package com.dravirix.ihome.account.wallet.bankcard.bindbankcard.verifyphone.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class AddBankCardVerifyPhoneActivity_ViewBinding implements Unbinder {
    private AddBankCardVerifyPhoneActivity target;

    private View resendView;
    private View finishView;
    @UiThread
    public AddBankCardVerifyPhoneActivity_ViewBinding(AddBankCardVerifyPhoneActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_add_card_verify_phone_tips, "field 'mTvTips'", TextView.class);
        target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_add_card_verify, "field 'mEtVerify'", EditText.class);
        // Found once and then cast, so the same view serves both as the mTvSendVerify field and as
        // the click source. The description names both uses for the error message.
        View resend = Utils.findRequiredView(source, R.id.tv_resend_verify_code, "field 'mTvSendVerify' and method 'onViewClicked'");
        target.mTvSendVerify = Utils.castView(resend, R.id.tv_resend_verify_code, "field 'mTvSendVerify'", TextView.class);
        resendView = resend;
        // The performClick in setupViews also passes through this listener, so that first send is
        // subject to the same debouncing.
        resend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View finish = Utils.findRequiredView(source, R.id.btn_add_card_finish, "field 'mBtnFinish' and method 'onViewClicked'");
        target.mBtnFinish = Utils.castView(finish, R.id.btn_add_card_finish, "field 'mBtnFinish'", Button.class);
        finishView = finish;
        finish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBankCardVerifyPhoneActivity target = this.target;
        // Guards against a double unbind: target is nulled on the first call, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mTvTips = null;
        target.mEtVerify = null;
        target.mTvSendVerify = null;
        target.mBtnFinish = null;

        // Removing the listeners matters because the anonymous listeners capture target, and would
        // keep the activity reachable through these views.
        resendView.setOnClickListener(null);
        resendView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}

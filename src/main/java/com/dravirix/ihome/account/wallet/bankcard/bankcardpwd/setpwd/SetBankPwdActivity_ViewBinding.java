/*
 * Connects SetBankPwdActivity's @BindView fields to views found in the inflated source view, and
 * clears them again on unbind. Every lookup is a required one, so a layout missing any of these
 * ids fails in the constructor. The quoted text names the field in that error. The constructor
 * must run before setupViews uses the fields, and unbind must be called at most once.
 */
package com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.setpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.pswtext.PswText;

public class SetBankPwdActivity_ViewBinding implements Unbinder {
    private SetBankPwdActivity target;

    @UiThread
    public SetBankPwdActivity_ViewBinding(SetBankPwdActivity target, View source) {
        this.target = target;

        target.mToolbarCenter = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbarCenter'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        target.mPswSetPwd = Utils.findRequiredViewAsType(source, R.id.psw_setPwd, "field 'mPswSetPwd'", PswText.class);
        target.mRelativeSetPwd = Utils.findRequiredViewAsType(source, R.id.relative_set_pwd, "field 'mRelativeSetPwd'", RelativeLayout.class);
        target.mPswConfirmPwd = Utils.findRequiredViewAsType(source, R.id.psw_confirmPwd, "field 'mPswConfirmPwd'", PswText.class);
        target.mRelativeConfirmPwd = Utils.findRequiredViewAsType(source, R.id.relative_confirm_pwd, "field 'mRelativeConfirmPwd'", RelativeLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetBankPwdActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call. Nulling it first
        // drops this object's reference to the activity before its view fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarCenter = null;
        target.mTvTitleToolbar = null;
        target.mTvEdit = null;
        target.mPswSetPwd = null;
        target.mRelativeSetPwd = null;
        target.mPswConfirmPwd = null;
        target.mRelativeConfirmPwd = null;
        target.mRootView = null;
    }
}

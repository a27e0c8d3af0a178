/*
 * Connects the login layout to LoginActivity. The constructor looks up each view by id, assigns it
 * to the activity's field, routes clicks on eight views to the single onViewClicked handler, and
 * loads the wrong-code message string. The clickable views are also kept here so that unbind can
 * detach their listeners and null the activity's fields. A binding is released once; after that
 * the activity's view fields are null.
 */
package com.dravirix.ihome.login.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; null afterwards marks the binding as already released.
     */
    private LoginActivity target;

    /**
     * Each clickable view is held so unbind can remove its listener.
     */
    private View viewSpecification;
    private View viewVerify;
    private View viewLogin;
    private View viewPhoneDel;
    private View viewVerifyDel;

    /**
     * These three are clickable but have no field in LoginActivity, so they are kept only here.
     */
    private View viewClose;
    private View viewPhone;
    private View viewVerifyCode;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", AutoCompleteTextView.class);
        target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerify'", EditText.class);
        // For a view that is both a field and a click target, it is found once, cast to the field
        // type, stored, and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_specification, "field 'mTvSpecification' and method 'onViewClicked'");
        target.mTvSpecification = Utils.castView(view, R.id.tv_specification, "field 'mTvSpecification'", TextView.class);
        viewSpecification = view;
        // Every listener forwards to onViewClicked, which dispatches on the view id; the
        // debouncing base filters rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_verify, "field 'mBtVerify' and method 'onViewClicked'");
        target.mBtVerify = Utils.castView(view, R.id.bt_verify, "field 'mBtVerify'", Button.class);
        viewVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onViewClicked'");
        target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVerificationImg = Utils.findRequiredViewAsType(source, R.id.iv_showCode, "field 'mVerificationImg'", ImageView.class);
        target.mTvVerificationTxt = Utils.findRequiredViewAsType(source, R.id.tv_verification_txt, "field 'mTvVerificationTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_del_phone, "field 'mImgPhoneDel' and method 'onViewClicked'");
        target.mImgPhoneDel = Utils.castView(view, R.id.img_del_phone, "field 'mImgPhoneDel'", ImageView.class);
        viewPhoneDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_del_verify, "field 'mImgverifyDel' and method 'onViewClicked'");
        target.mImgverifyDel = Utils.castView(view, R.id.img_del_verify, "field 'mImgverifyDel'", ImageView.class);
        viewVerifyDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only views are found but not cast, since only their listener is needed.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_verify_code, "method 'onViewClicked'");
        viewVerifyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        Context context = source.getContext();
        // Fills the @BindString field from the source view's context.
        target.loginWrongVerification = context.getResources().getString(R.string.login_wrongVerification);

    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target already null and throws.
        LoginActivity target = this.target;
        if (null == target)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, and the listeners below are removed so
        // the views no longer call back into the activity.
        target.mEtPhone = null;
        target.mEtVerify = null;
        target.mTvSpecification = null;
        target.mBtVerify = null;
        target.mBtLogin = null;
        target.mVerificationImg = null;
        target.mTvVerificationTxt = null;
        target.mImgPhoneDel = null;
        target.mImgverifyDel = null;

        viewSpecification.setOnClickListener(null);
        viewSpecification = null;
        viewVerify.setOnClickListener(null);
        viewVerify = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewPhoneDel.setOnClickListener(null);
        viewPhoneDel = null;
        viewVerifyDel.setOnClickListener(null);
        viewVerifyDel = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewVerifyCode.setOnClickListener(null);
        viewVerifyCode = null;
    }
}

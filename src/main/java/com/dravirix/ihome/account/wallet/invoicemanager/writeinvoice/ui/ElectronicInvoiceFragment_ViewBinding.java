/*
 * Connects the fragment's annotated fields and click handler to the inflated layout, and
 * disconnects them later. The constructor looks up each view by id in source, casts it to the
 * field's type and assigns it. It also wraps the commit button and the notice text in click
 * listeners that forward to onViewClicked. unbind clears the same fields and listeners and may run
 * only once.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class ElectronicInvoiceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    private ElectronicInvoiceFragment target;

    /**
     * Kept so that unbind can remove the click listener. The notice view is not held by the
     * fragment at all, so this class keeps the only reference to it.
     */
    private View commitView;

    private View noticeView;

    @UiThread
    public ElectronicInvoiceFragment_ViewBinding(final ElectronicInvoiceFragment target, View source) {
        this.target = target;

        // Each lookup's description names the field or method, for the error reported when the id
        // is missing from the layout.
        View view;
        target.mTvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'mTvInvoiceAmount'", TextView.class);
        target.mRbElectronicBusinessTitle = Utils.findRequiredViewAsType(source, R.id.rb_electronic_business_title, "field 'mRbElectronicBusinessTitle'", RadioButton.class);
        target.mRbElectronicPersonalOrNonbusiness = Utils.findRequiredViewAsType(source, R.id.rb_electronic_personal_or_nonbusiness, "field 'mRbElectronicPersonalOrNonbusiness'", RadioButton.class);
        target.mEtElectronicInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_electronic_invoice_title, "field 'mEtElectronicInvoiceTitle'", EditText.class);
        target.mEtElectronicTaxpayerId = Utils.findRequiredViewAsType(source, R.id.et_electronic_taxpayer_id, "field 'mEtElectronicTaxpayerId'", EditText.class);
        target.mEtElectronicEmail = Utils.findRequiredViewAsType(source, R.id.et_electronic_email, "field 'mEtElectronicEmail'", EditText.class);
        // The commit button backs both a field and the click method, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.btn_electronic_commit, "field 'mBtnElectronicCommit' and method 'onViewClicked'");
        target.mBtnElectronicCommit = Utils.castView(view, R.id.btn_electronic_commit, "field 'mBtnElectronicCommit'", Button.class);
        commitView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after the previous one,
        // which limits repeated submits from quick taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mLlTaxpayer = Utils.findRequiredViewAsType(source, R.id.ll_taxpayer_id, "field 'mLlTaxpayer'", LinearLayout.class);
        target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
        view = Utils.findRequiredView(source, R.id.tv_electronic_notice, "method 'onViewClicked'");
        noticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. Fields are set to null so the fragment keeps
     * no views after unbinding, and the listeners are removed so the views no longer reference the
     * fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        ElectronicInvoiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvInvoiceAmount = null;
        target.mRbElectronicBusinessTitle = null;
        target.mRbElectronicPersonalOrNonbusiness = null;
        target.mEtElectronicInvoiceTitle = null;
        target.mEtElectronicTaxpayerId = null;
        target.mEtElectronicEmail = null;
        target.mBtnElectronicCommit = null;
        target.mRadioGroup = null;
        target.mLlTaxpayer = null;
        target.mLine = null;

        commitView.setOnClickListener(null);
        commitView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
    }
}

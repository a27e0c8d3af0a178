/*
 * Binds the activity's back image and title text to their toolbar views, and clears them again in
 * unbind.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class MakeInvoiceActivity_ViewBinding implements Unbinder {
    private MakeInvoiceActivity target;

    /**
     * Each lookup fails with an error naming the field if the id is absent from source.
     */
    @UiThread
    public MakeInvoiceActivity_ViewBinding(MakeInvoiceActivity target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTitle'", TextView.class);
    }

    /**
     * Clears the target first, so a second call throws IllegalStateException, and then drops both
     * view references.
     */
    @Override
    @CallSuper
    public void unbind() {
        MakeInvoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mTitle = null;
    }
}

/*
 * Connects the activity's toolbar and title fields to the views under source, and clears them
 * again in unbind. Each lookup throws IllegalStateException at bind time if its id is missing or
 * the view has the wrong type.
 */
package com.dravirix.ihome.account.publishcarport.manageowner.releaseparkspace.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class PublishManagerCarportActivity_ViewBinding implements Unbinder {
    private PublishManagerCarportActivity target;

    @UiThread
    public PublishManagerCarportActivity_ViewBinding(PublishManagerCarportActivity target,
                                                     View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id
                .toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitile'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishManagerCarportActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored target before the fields means a repeated unbind hits the check above
        // and throws.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitile = null;
    }
}

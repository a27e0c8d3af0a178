/*
 * Binds the fragment's two count TextViews from source, throwing IllegalStateException if either
 * id is absent or is not a TextView. unbind sets them back to null and refuses to run a second
 * time.
 */
package com.dravirix.ihome.account.publishcarport.manageowner.yardmanage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class PublishManagerFragment_ViewBinding implements Unbinder {
    private PublishManagerFragment target;

    @UiThread
    public PublishManagerFragment_ViewBinding(PublishManagerFragment target, View source) {
        this.target = target;

        target.mTvPublishNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_number, "field 'mTvPublishNum'", TextView.class);
        target.mTvReservedNum = Utils.findRequiredViewAsType(source, R.id.tv_reserved_number, "field 'mTvReservedNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishManagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind is stopped by the check above
        // and throws.
        this.target = null;

        target.mTvPublishNum = null;
        target.mTvReservedNum = null;
    }
}

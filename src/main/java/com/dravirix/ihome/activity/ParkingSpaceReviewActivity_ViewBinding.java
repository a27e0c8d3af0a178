/*
 * Connects a ParkingSpaceReviewActivity's toolbar and title fields to their views under a root
 * view. unbind clears those fields once; calling it again throws.
 */
package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class ParkingSpaceReviewActivity_ViewBinding implements Unbinder {
    private ParkingSpaceReviewActivity target;

    @UiThread
    public ParkingSpaceReviewActivity_ViewBinding(ParkingSpaceReviewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not the expected type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is cleared first, so a second unbind throws IllegalStateException.
        ParkingSpaceReviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mTvTitleToolbar = null;
    }
}

/*
 * Each lookup uses butterknife's required-view helpers, which throw when the id is missing from
 * the layout or the view has another type. A layout change therefore fails at bind time rather
 * than leaving a null field. target is held only between the constructor and unbind, and unbind
 * can run once.
 */
package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

/**
 * Assigns the activity's views and sends taps on both tabs to onViewClicked, which switches on the
 * view id. unbind() undoes all of this.
 */
public class PublishParkingAddActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value means the bindings are gone.
     */
    private PublishParkingAddActivity target;

    private View titleLeftView;
    private View titleRightView;

    @UiThread
    public PublishParkingAddActivity_ViewBinding(final PublishParkingAddActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);

        // The description text only feeds the exception message when the view is missing.
        View viewLeft = Utils.findRequiredView(source, R.id.tv_left_text, "field 'mTitleLeft' and method 'onViewClicked'");
        target.mTitleLeft = Utils.castView(viewLeft, R.id.tv_left_text, "field 'mTitleLeft'", TextView.class);
        // The view is kept so its listener can be removed in unbind().
        titleLeftView = viewLeft;
        // DebouncingOnClickListener drops a click that arrives before the previous click's posted
        // reset has run, so a quick double tap calls onViewClicked once.
        viewLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View viewRight = Utils.findRequiredView(source, R.id.tv_right_text, "field 'mTitleRight' and method 'onViewClicked'");
        target.mTitleRight = Utils.castView(viewRight, R.id.tv_right_text, "field 'mTitleRight'", TextView.class);
        titleRightView = viewRight;
        viewRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container_publish_add, "field 'mFlContainer'", FrameLayout.class);
        target.mIvAadd = Utils.findRequiredViewAsType(source, R.id.iv_edit_toolbar_switch, "field 'mIvAadd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishParkingAddActivity activity = target;
        if (activity == null) {
            // After the first unbind target is null, so a second call throws instead of clearing
            // again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.mToolbar = null;
        activity.mTitleLeft = null;
        activity.mTitleRight = null;
        activity.mFlContainer = null;
        activity.mIvAadd = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer keep it reachable.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}

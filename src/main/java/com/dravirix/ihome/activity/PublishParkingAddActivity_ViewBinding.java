package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.dravirix.ihome.R;

/**
 * Assigns the activity's views and sends taps on both tabs to onViewClicked, which switches on the
 * view id. a() undoes all of this.
 */
public class PublishParkingAddActivity_ViewBinding implements Unbinder {
    private PublishParkingAddActivity target;

    private View titleLeftView;
    private View titleRightView;

    @UiThread
    public PublishParkingAddActivity_ViewBinding(final PublishParkingAddActivity target, View source) {
        this.target = target;

        target.mToolbar = b_2.a(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);

        View viewLeft = b_2.a(source, R.id.tv_left_text, "field 'mTitleLeft' and method 'onViewClicked'");
        target.mTitleLeft = b_2.b(viewLeft, R.id.tv_left_text, "field 'mTitleLeft'", TextView.class);
        // The view is kept so its listener can be removed in a().
        titleLeftView = viewLeft;
        viewLeft.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });

        View viewRight = b_2.a(source, R.id.tv_right_text, "field 'mTitleRight' and method 'onViewClicked'");
        target.mTitleRight = b_2.b(viewRight, R.id.tv_right_text, "field 'mTitleRight'", TextView.class);
        titleRightView = viewRight;
        viewRight.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mFlContainer = b_2.a(source, R.id.fl_container_publish_add, "field 'mFlContainer'", FrameLayout.class);
        target.mIvAadd = b_2.a(source, R.id.iv_edit_toolbar_switch, "field 'mIvAadd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void a() {
        // A second call throws, because target is set to null on the first call.
        PublishParkingAddActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.mToolbar = null;
        activity.mTitleLeft = null;
        activity.mTitleRight = null;
        activity.mFlContainer = null;
        activity.mIvAadd = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}

/*
 * Wires SuccessOperationActivity's view fields and click handler to the views under a given root,
 * and undoes that wiring on unbind. The constructor looks up each required view by id and assigns
 * it to the activity's fields, then routes clicks on the confirm button to onKnowClick. unbind
 * clears the same fields and the click listener, and can succeed only once.
 */
package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class SuccessOperationActivity_ViewBinding implements Unbinder {
    private SuccessOperationActivity target;

    private View btnHaveKnowView;

    @UiThread
    public SuccessOperationActivity_ViewBinding(final SuccessOperationActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mTvSuccessMajor = Utils.findRequiredViewAsType(source, R.id.tv_success_major, "field 'mTvSuccessMajor'", TextView.class);
        target.mTvSuccessMinor = Utils.findRequiredViewAsType(source, R.id.tv_success_minor, "field 'mTvSuccessMinor'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_have_know, "method 'onKnowClick'");
        // Kept in a field so unbind can detach the click listener later.
        btnHaveKnowView = view;
        // The debouncing listener suppresses repeated taps in quick succession, so onKnowClick
        // does not start navigation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKnowClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuccessOperationActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mTvSuccessMajor = null;
        target.mTvSuccessMinor = null;

        btnHaveKnowView.setOnClickListener(null);
        btnHaveKnowView = null;
    }
}

/*
 * Butter Knife binding for UnPublishOwnerFragment. The constructor finds five views in the source
 * view by id, assigns them to the fragment's fields and wires the add button to the fragment's
 * onClick. The fragment's fields are usable only after this constructor runs, and unbind() undoes
 * all of it.
 */
package com.dravirix.ihome.account.mycarport.carportlist.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the fragment's views and routes the add button's clicks to target.onClick. unbind() releases
 * all of it.
 */
public class UnPublishOwnerFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null while bound. unbind() sets it to null to mark the bindings as cleared.
     */
    private UnPublishOwnerFragment target;

    private View addButtonView;

    @Override
    @CallSuper
    public void unbind() {
        // unbind() can run only once. target is nulled here, so a second call throws
        // IllegalStateException.
        UnPublishOwnerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so fragment code must not touch them
        // once unbound.
        target.mProgressLayout = null;
        target.refreshLayout = null;
        target.mRvPublishOwner = null;
        target.mIvEmpty = null;
        target.mBtnAddCarport = null;

        // Removing the listener stops clicks from reaching a fragment that is no longer bound.
        addButtonView.setOnClickListener(null);
        addButtonView = null;

    }

    @UiThread
    public UnPublishOwnerFragment_ViewBinding(UnPublishOwnerFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, with a message naming the field, if the id is missing from the
        // layout or the view has the wrong type.
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.mRvPublishOwner = Utils.findRequiredViewAsType(source, R.id.rv_publish_owner, "field 'mRvPublishOwner'", RecyclerViewEmptySupport.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        // The button view is kept in addButtonView so unbind() can detach its click listener later.
        view = Utils.findRequiredView(source, R.id.btn_add_carports_empty, "field 'mBtnAddCarport' and method 'onClick'");
        target.mBtnAddCarport = Utils.castView(view, R.id.btn_add_carports_empty, "field 'mBtnAddCarport'", Button.class);
        addButtonView = view;
        // The debouncing listener collapses a burst of rapid taps into one onClick call, so the
        // add screen is not started twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.onClick(v);
                                    }
                                }
        );

    }

    }

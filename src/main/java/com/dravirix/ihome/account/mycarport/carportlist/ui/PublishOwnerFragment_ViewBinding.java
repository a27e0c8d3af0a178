/*
 * Connects the fragment's annotated fields and click handler to views in its inflated layout. The
 * constructor looks up each id in the source view and assigns it to the fragment field with the
 * named type. It routes taps on the select-all box and the delete text to the fragment's onClick
 * through debounced listeners, and keeps those two views so unbind can reach them. unbind must run
 * at most once: it clears the fields and listeners and throws on a second call.
 */
package com.dravirix.ihome.account.mycarport.carportlist.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PublishOwnerFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private PublishOwnerFragment target;
    /**
     * These two views are kept only so unbind can remove the click listeners set in the
     * constructor.
     */
    private View selectAllView;
    private View deleteView;

    @UiThread
    public PublishOwnerFragment_ViewBinding(final PublishOwnerFragment target, View source) {
        this.target = target;
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.mRvPublishOwner = Utils.findRequiredViewAsType(source, R.id.rv_publish_owner, "field 'mRvPublishOwner'", RecyclerViewEmptySupport.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mLlEditLayout = Utils.findRequiredViewAsType(source, R.id.ll_edit_layout, "field 'mLlEditLayout'", LinearLayout.class);
        // The description strings name the field and method for the error raised when a required
        // id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'mCbAllSelect' and method 'onClick'");
        target.mCbAllSelect = Utils.castView(view, R.id.cb_select_all, "field 'mCbAllSelect'", CheckBox.class);
        selectAllView = view;
        // Both views share the fragment's onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_delete has no bound field, only the click method.
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishOwnerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing makes a second call hit the exception above.
        this.target = null;

        target.mProgressLayout = null;
        target.refreshLayout = null;
        target.mRvPublishOwner = null;
        target.mIvEmpty = null;
        target.mLlEditLayout = null;
        target.mCbAllSelect = null;

        // Removing the listeners drops the anonymous classes' references to the fragment.
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}

/*
 * Binds QueryByLocActivity's toolbar, list, empty-state, search and edit-bar fields from the
 * inflated layout. Taps on the done text, edit icon, back control and delete control all go to its
 * single onClick. The back and delete controls have listeners but no activity field, so only this
 * object holds them. unbind reverses both the field assignments and the listeners and may run only
 * once.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class QueryByLocActivity_ViewBinding implements Unbinder {
    private QueryByLocActivity target;

    private View viewRightToolbar;
    private View viewImgRightToolbar;
    private View viewBackToolbar;
    private View viewDelete;

    /**
     * Runs on the UI thread against the inflated view tree. Every id here must exist, or the
     * required-view lookups fail with the quoted description.
     */
    @UiThread
    public QueryByLocActivity_ViewBinding(QueryByLocActivity target, View source) {
        this.target = target;

        View view;
        // The done text and the edit icon are both fields and click targets. Each is looked up
        // once, cast, stored on the activity and also kept here for unbind.
        view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'mTvRightToolbar' and method 'onClick'");
        target.mTvRightToolbar = Utils.castView(view, R.id.tv_right_toolbar, "field 'mTvRightToolbar'", TextView.class);
        viewRightToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_right_toolbar, "field 'mImgRightToolbar' and method 'onClick'");
        target.mImgRightToolbar = Utils.castView(view, R.id.img_right_toolbar, "field 'mImgRightToolbar'", ImageView.class);
        viewImgRightToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view at this id is cast to the RefreshLayout interface, so it must implement that
        // interface.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.mRvQueryLoc = Utils.findRequiredViewAsType(source, R.id.rv_publish_owner, "field 'mRvQueryLoc'", RecyclerViewEmptySupport.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_carport_empty, "field 'mImageView'", ImageView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit_layout, "field 'mLlEdit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back_toolbar, "method 'onClick'");
        viewBackToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        viewDelete = view;
        // Like each listener here, this debouncing one drops further taps until the current one
        // has been handled, so a double tap on delete reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the activity fields first, then detaches and forgets each tracked view's listener; a
     * second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        QueryByLocActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRightToolbar = null;
        target.mImgRightToolbar = null;
        target.refreshLayout = null;
        target.mRvQueryLoc = null;
        target.mImageView = null;
        target.mEtSearch = null;
        target.mLlEdit = null;

        viewRightToolbar.setOnClickListener(null);
        viewRightToolbar = null;
        viewImgRightToolbar.setOnClickListener(null);
        viewImgRightToolbar = null;
        viewBackToolbar.setOnClickListener(null);
        viewBackToolbar = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}

/*
 * Connects BillActivity's annotated fields to views found under the given layout root and loads
 * mSortList from resources. It also wires the sort label and the time-filter row to onSortClicked
 * and onFilterClicked through debounced click listeners. unbind removes both listeners and nulls
 * the view fields. It works once and throws IllegalStateException on a second call.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

public class BillActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind, where a null value reveals a repeated call.
     */
    private BillActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View viewTvEdit;
    private View viewRlBillTimeFilter;

    public BillActivity_ViewBinding(final BillActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field and method in Butter Knife's error if this view
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvSort' and method 'onSortClicked'");
        target.mTvSort = Utils.castView(view, R.id.tv_edit, "field 'mTvSort'", TextView.class);
        viewTvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortClicked();
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mRvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'mRvBill'", RecyclerViewEmptySupport.class);
        view = Utils.findRequiredView(source, R.id.rl_bill_time_filter, "field 'mRlTimeFilter' and method 'onFilterClicked'");
        target.mRlTimeFilter = Utils.castView(view, R.id.rl_bill_time_filter, "field 'mRlTimeFilter'", RelativeLayout.class);
        viewRlBillTimeFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilterClicked();
            }
        });
        target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_time_filter, "field 'mTvFilter'", TextView.class);
        target.mIvEmptyBill = Utils.findRequiredViewAsType(source, R.id.iv_empty_bill, "field 'mIvEmptyBill'", ImageView.class);

        Context context = source.getContext();
        // mSortList comes from resources rather than a view, so unbind leaves it set.
        target.mSortList = context.getResources().getStringArray(R.array.bill_sort_list);
    }

    @Override
    public void unbind() {
        BillActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvSort = null;
        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mRvBill = null;
        target.mRlTimeFilter = null;
        target.mTvFilter = null;
        target.mIvEmptyBill = null;

        viewTvEdit.setOnClickListener(null);
        viewTvEdit = null;
        viewRlBillTimeFilter.setOnClickListener(null);
        viewRlBillTimeFilter = null;
    }
}

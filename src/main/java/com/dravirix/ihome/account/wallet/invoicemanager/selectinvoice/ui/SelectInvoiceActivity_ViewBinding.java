/*
 * Connects SelectInvoiceActivity to its inflated layout. The constructor looks up each annotated
 * view by id, stores it in the activity's fields, and wires the next button and the select-all row
 * to onClicks. unbind undoes the same steps, so the activity keeps no views once its layout is
 * gone. The back arrow is stored as a field only, because the activity sets its click handler
 * itself.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.selectinvoice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectInvoiceActivity_ViewBinding implements Unbinder {

    private SelectInvoiceActivity target;

    /**
     * Kept only so unbind can detach the listener from the next button.
     */
    private View viewNext;

    private View viewSelectAll;


    @UiThread
    public SelectInvoiceActivity_ViewBinding(final SelectInvoiceActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the stated class, so the
        // layout and the fields must stay in step.
        target.mTvBackToolbar = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mTvBackToolbar'", ImageView.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mRvTicketList = Utils.findRequiredViewAsType(source, R.id.rv_ticket_list, "field 'mRvTicketList'", RecyclerViewEmptySupport.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mImgTag = Utils.findRequiredViewAsType(source, R.id.img_select_all, "field 'mImgTag'", ImageView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        // tv_next is both a field and a click source, so the view is found once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClicks'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        viewNext = view;
        // The debouncing listener drops a repeat tap until the first has been handled, so a quick
        // double tap on next does not call onClicks twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_all, "method 'onClicks'");
        viewSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        SelectInvoiceActivity target = this.target;
        // Calling unbind twice throws; the field is nulled right after this check, so a second
        // call trips it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBackToolbar = null;
        target.mTvTitleToolbar = null;
        target.mRvTicketList = null;
        target.mRefreshLayout = null;
        target.mTvEmpty = null;
        target.mImgTag = null;
        target.mTvTotalMoney = null;
        target.mTvNext = null;

        // The listeners are removed so the views no longer hold the activity through the anonymous
        // click handlers.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
    }
}

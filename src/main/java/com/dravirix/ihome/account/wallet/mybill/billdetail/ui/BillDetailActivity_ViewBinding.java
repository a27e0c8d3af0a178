/*
 * Binds the activity's annotated view fields to views found under a given root, and clears them
 * again. The constructor looks up each id with Utils.findRequiredViewAsType, which fails on a
 * missing or mistyped view, and keeps the target so unbind can null every field it set. unbind
 * works once: it clears the stored target first, so a second call throws IllegalStateException.
 */
package com.dravirix.ihome.account.wallet.mybill.billdetail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.customview.ItemBillDetailView;
import com.dravirix.ihome.view.load.ProgressLayout;

/**
 * BillDetailActivity的ButterKnife
 */

public class BillDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private BillDetailActivity target;

    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
        this.target = target;
        // The description string is used in ButterKnife's error message. Ids and field names must
        // stay in step with the @BindView annotations in BillDetailActivity.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolBar.class);
        target.mIvBillDetailIcon = Utils.findRequiredViewAsType(source, R.id.iv_bill_detail_icon, "field 'mIvBillDetailIcon'", ImageView.class);
        target.mTvBillDetailTitleType = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail_title_type, "field 'mTvBillDetailTitleType'", TextView.class);
        target.mTvBillDetailTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail_title_time, "field 'mTvBillDetailTitleTime'", TextView.class);
        target.mTvBillDetailTitleAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail_title_amount, "field 'mTvBillDetailTitleAmount'", TextView.class);
        target.mItemBillStatus = Utils.findRequiredViewAsType(source, R.id.item_bill_status, "field 'mItemBillStatus'", ItemBillDetailView.class);
        target.mItemBilOrderNumber = Utils.findRequiredViewAsType(source, R.id.item_bil_order_number, "field 'mItemBilOrderNumber'", ItemBillDetailView.class);
        target.mItemBillPayType = Utils.findRequiredViewAsType(source, R.id.item_bill_pay_type, "field 'mItemBillPayType'", ItemBillDetailView.class);
        target.mItemBillPayNum = Utils.findRequiredViewAsType(source, R.id.item_bill_pay_num, "field 'mItemBillPayNum'", ItemBillDetailView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so that a repeated unbind reaches the exception above.
        this.target = null;

        // Nulling each field drops the activity's references to the bound views.
        target.mToolbar = null;
        target.mIvBillDetailIcon = null;
        target.mTvBillDetailTitleType = null;
        target.mTvBillDetailTitleTime = null;
        target.mTvBillDetailTitleAmount = null;
        target.mItemBillStatus = null;
        target.mItemBilOrderNumber = null;
        target.mItemBillPayType = null;
        target.mItemBillPayNum = null;
        target.mProgressLayout = null;
    }
}

/*
 * Connects OrderInfoActivity's nine view fields to views in its layout by resource id and releases
 * them on unbind. The constructor assigns each field from the given source view. unbind drops the
 * target reference and then nulls every field, so the activity holds no views afterwards.
 */
package com.dravirix.ihome.account.order.orderinfo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.customview.ItemOrderInfoView;
import com.dravirix.ihome.view.load.ProgressLayout;

public class OrderInfoActivity_ViewBinding implements Unbinder {
    private OrderInfoActivity target;

    @UiThread
    public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the stated class, and the
        // message names the field. The six detail rows are cast to ItemOrderInfoView and the
        // loading container to ProgressLayout.
        target.mTvMyOrderPosName = Utils.findRequiredViewAsType(source, R.id.tv_my_order_pos_name, "field 'mTvMyOrderPosName'", TextView.class);
        target.mTvMyOrderPosInfo = Utils.findRequiredViewAsType(source, R.id.tv_my_order_pos_info, "field 'mTvMyOrderPosInfo'", TextView.class);
        target.mItemOrderState = Utils.findRequiredViewAsType(source, R.id.item_order_state, "field 'mItemOrderState'", ItemOrderInfoView.class);
        target.mItemOrderNum = Utils.findRequiredViewAsType(source, R.id.item_order_num, "field 'mItemOrderNum'", ItemOrderInfoView.class);
        target.mItemReserveTime = Utils.findRequiredViewAsType(source, R.id.item_reserve_time, "field 'mItemReserveTime'", ItemOrderInfoView.class);
        target.mItemEnterTime = Utils.findRequiredViewAsType(source, R.id.item_enter_time, "field 'mItemEnterTime'", ItemOrderInfoView.class);
        target.mItemCutOffTime = Utils.findRequiredViewAsType(source, R.id.item_cut_off_time, "field 'mItemCutOffTime'", ItemOrderInfoView.class);
        target.mItemParkingRevenue = Utils.findRequiredViewAsType(source, R.id.item_parking_revenue, "field 'mItemParkingRevenue'", ItemOrderInfoView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoActivity target = this.target;
        // A second call finds target already null and throws rather than returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the same order the constructor assigns them; a new bound view
        // needs a line in both places.
        target.mTvMyOrderPosName = null;
        target.mTvMyOrderPosInfo = null;
        target.mItemOrderState = null;
        target.mItemOrderNum = null;
        target.mItemReserveTime = null;
        target.mItemEnterTime = null;
        target.mItemCutOffTime = null;
        target.mItemParkingRevenue = null;
        target.mProgressLayout = null;
    }
}

/*
 * Binds OrderListActivity's order list, its pull-to-refresh container and its toolbar from a root
 * view, and clears them on unbind. The constructor sets the target and the three fields. unbind
 * requires that target is still set, clears it and nulls the same three fields, so a second call
 * throws.
 */
package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class OrderListActivity_ViewBinding implements Unbinder {
    private OrderListActivity target;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        this.target = target;

        // A required lookup, so a missing id or a view that is not a RecyclerView throws here with
        // the quoted field name.
        target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
        target.mSrlOrderList = Utils.findRequiredViewAsType(source, R.id.srl_order_list, "field 'mSrlOrderList'", SwipeRefreshLayout.class);
        target.mTbOrder = Utils.findRequiredViewAsType(source, R.id.tb_order, "field 'mTbOrder'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the stored target before nulling the fields makes any later unbind call fail
        // with the already-cleared error.
        OrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvOrder = null;
        target.mSrlOrderList = null;
        target.mTbOrder = null;
    }
}

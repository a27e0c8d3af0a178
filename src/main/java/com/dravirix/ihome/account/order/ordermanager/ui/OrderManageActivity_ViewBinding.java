/*
 * Connects OrderManageActivity's annotated view fields to views inside a given root view, and
 * clears them again on unbind. The constructor looks up each id and casts the view to the field's
 * type. unbind nulls the same fields, so a binding can be unbound only once.
 */
package com.dravirix.ihome.account.order.ordermanager.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderManageActivity_ViewBinding implements Unbinder {

    private OrderManageActivity activity;

    @UiThread
    public OrderManageActivity_ViewBinding(OrderManageActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name goes into its message.
        activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolBar.class);
        activity.mRvOrderOwner = Utils.findRequiredViewAsType(source, R.id.rv_order_owner, "field 'mRvOrderOwner'", RecyclerViewEmptySupport.class);
        activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        activity.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLinearLayout.class);
        activity.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty_view, "field 'mIvEmpty'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderManageActivity activity = this.activity;
        // A second unbind finds activity already null and throws instead of clearing the fields
        // again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        activity.mToolbar = null;
        activity.mRvOrderOwner = null;
        activity.refreshLayout = null;
        activity.mProgressLayout = null;
        activity.mIvEmpty = null;
    }
}

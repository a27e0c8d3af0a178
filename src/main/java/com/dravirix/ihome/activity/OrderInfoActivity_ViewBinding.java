/*
 * Connects the order-detail screen's layout to the view fields of OrderInfoActivity and later
 * releases them. The constructor looks up every id in the given root view and stores the typed
 * result in the matching activity field. unbind reverses this by nulling the same fields. The
 * constructor must run before unbind, and unbind may succeed only once per instance because the
 * stored target is the marker that the bindings are still live.
 */
package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards is what unbind checks to detect a
     * second call.
     */
    private OrderInfoActivity target;

    /**
     * Must be called on the UI thread. Each lookup is a required lookup: a missing id or a view of
     * another class throws at once, naming the quoted field, instead of leaving a null field to
     * fail later.
     */
    @UiThread
    public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
        this.target = target;

        // Field names and ids differ here (for example mTvRightToobar comes from tv_edit), so a
        // renamed layout id has to be changed in the R.id argument, not in the field name.
        target.mTbReserve = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mTbReserve'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mTvRightToobar = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvRightToobar'", TextView.class);
        target.mTvPosName = Utils.findRequiredViewAsType(source, R.id.tv_my_order_pos_name, "field 'mTvPosName'", TextView.class);
        target.mTvPosNameInfo = Utils.findRequiredViewAsType(source, R.id.tv_my_order_pos_info, "field 'mTvPosNameInfo'", TextView.class);
        target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
        target.mTvSinglePrice = Utils.findRequiredViewAsType(source, R.id.tv_my_order_price, "field 'mTvSinglePrice'", TextView.class);
        target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
        target.mTvOrderPriceType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvOrderPriceType'", TextView.class);
        target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
        target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvPhone'", TextView.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        // The five layout groups from here on are cast to LinearLayout, so changing their
        // container type in the XML makes this lookup throw.
        target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_pay_layout, "field 'mLlPay'", LinearLayout.class);
        target.mLlPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'mLlPayType'", LinearLayout.class);
        target.mLlPayTradeNo = Utils.findRequiredViewAsType(source, R.id.ll_trade_no, "field 'mLlPayTradeNo'", LinearLayout.class);
        target.mLlPayOwnerLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_owen_layout, "field 'mLlPayOwnerLayout'", LinearLayout.class);
        target.mLlPayCouponLayout = Utils.findRequiredViewAsType(source, R.id.ll_coupon_layout, "field 'mLlPayCouponLayout'", LinearLayout.class);
        target.mTvOwnerFee = Utils.findRequiredViewAsType(source, R.id.tv_order_own_fee, "field 'mTvOwnerFee'", TextView.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon, "field 'mTvCoupon'", TextView.class);
        target.mLlParking = Utils.findRequiredViewAsType(source, R.id.ll_order_parking_layout, "field 'mLlParking'", LinearLayout.class);
        target.mLlReserve = Utils.findRequiredViewAsType(source, R.id.ll_order_reserve_layout, "field 'mLlReserve'", LinearLayout.class);
        target.mTvParkingTime = Utils.findRequiredViewAsType(source, R.id.tv_order_parking_time, "field 'mTvParkingTime'", TextView.class);
        target.mTvReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_order_reserve_time, "field 'mTvReserveTime'", TextView.class);
    }

    /**
     * Subclasses that override this must call it, or the activity keeps its view references.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local, checked, and then cleared before any field is touched,
        // so a repeated call throws rather than running the nulling again.
        OrderInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled here, and any code reading these fields
        // after unbind gets null.
        target.mTbReserve = null;
        target.mTvTitleToolbar = null;
        target.mTvRightToobar = null;
        target.mTvPosName = null;
        target.mTvPosNameInfo = null;
        target.mTvOrderId = null;
        target.mTvSinglePrice = null;
        target.mTvOrderPrice = null;
        target.mTvOrderPriceType = null;
        target.mTvOrderTime = null;
        target.mTvCarNumber = null;
        target.mTvPhone = null;
        target.mTvOrderNumber = null;
        target.mLlPay = null;
        target.mLlPayType = null;
        target.mLlPayTradeNo = null;
        target.mLlPayOwnerLayout = null;
        target.mLlPayCouponLayout = null;
        target.mTvOwnerFee = null;
        target.mTvCoupon = null;
        target.mLlParking = null;
        target.mLlReserve = null;
        target.mTvParkingTime = null;
        target.mTvReserveTime = null;
    }
}

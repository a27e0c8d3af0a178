/*
 * Binds the views of an immediate-reserve layout onto the activity's fields and sends clicks on
 * four of them to the activity's single onViewClicked handler. The constructor looks up each view
 * under source by resource id and casts it to the field's type. For each clickable view it also
 * keeps its own reference, so unbind can detach the listener later. unbind nulls the activity's
 * fields and the stored views, and a second call throws. Each click passes the clicked view, so
 * the activity tells the four sources apart by its id.
 */
package com.dravirix.ihome.main.reserve.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.customview.ItemImemediateReserveView;
import com.dravirix.ihome.view.load.ProgressLayout;

public class ImmediateReserveActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ImmediateReserveActivity target;

    /**
     * Held apart from the activity's field so unbind can still reach this view to clear its
     * listener after that field has been nulled; the other three view fields below serve the same
     * purpose.
     */
    private View viewRelativePark;

    private View viewItemCarNum;

    private View viewItemEntryTime;

    private View viewImmediateReserve;

    @UiThread
    public ImmediateReserveActivity_ViewBinding(final ImmediateReserveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error quoting the description string when the id is
        // missing under source or the view has another type, so a layout change shows up here at
        // bind time and not as a later null.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolBar.class);
        target.mTvParkingName = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'mTvParkingName'", TextView.class);
        target.mTvParkingType = Utils.findRequiredViewAsType(source, R.id.tv_parking_type, "field 'mTvParkingType'", TextView.class);
        target.mTvParkingAddress = Utils.findRequiredViewAsType(source, R.id.tv_parking_address, "field 'mTvParkingAddress'", TextView.class);
        // A view that is both a field and a click source is fetched once untyped and then cast, so
        // the same instance gets the listener; the description names both uses for the error
        // message.
        view = Utils.findRequiredView(source, R.id.relative_park, "field 'mRelativePark' and method 'onViewClicked'");
        target.mRelativePark = Utils.castView(view, R.id.relative_park, "field 'mRelativePark'", RelativeLayout.class);
        viewRelativePark = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it
        // after the first, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvChargeRule = Utils.findRequiredViewAsType(source, R.id.tv_charge_rule, "field 'mTvChargeRule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_car_num, "field 'mItemCarNum' and method 'onViewClicked'");
        target.mItemCarNum = Utils.castView(view, R.id.item_car_num, "field 'mItemCarNum'", ItemImemediateReserveView.class);
        viewItemCarNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_entry_time, "field 'mItemEntryTime' and method 'onViewClicked'");
        target.mItemEntryTime = Utils.castView(view, R.id.item_entry_time, "field 'mItemEntryTime'", ItemImemediateReserveView.class);
        viewItemEntryTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The cut-off time item gets no click binding, unlike the two items above, so no view
        // reference is kept for it.
        target.mItemCutOffTime = Utils.findRequiredViewAsType(source, R.id.item_cut_off_time, "field 'mItemCutOffTime'", ItemImemediateReserveView.class);
        target.mTvReserveMoney = Utils.findRequiredViewAsType(source, R.id.tv_reserve_money, "field 'mTvReserveMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_immediate_reserve, "field 'mTvImmediateReserve' and method 'onViewClicked'");
        target.mTvImmediateReserve = Utils.castView(view, R.id.tv_immediate_reserve, "field 'mTvImmediateReserve'", TextView.class);
        viewImmediateReserve = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImmediateReserveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset so that the check above fires on any later call.
        this.target = null;

        target.mToolbar = null;
        target.mTvParkingName = null;
        target.mTvParkingType = null;
        target.mTvParkingAddress = null;
        target.mRelativePark = null;
        target.mTvChargeRule = null;
        target.mItemCarNum = null;
        target.mItemEntryTime = null;
        target.mItemCutOffTime = null;
        target.mTvReserveMoney = null;
        target.mTvImmediateReserve = null;
        target.mTvRemind = null;
        target.mProgressLayout = null;

        // Listeners are removed through the stored references because the activity's fields were
        // just nulled; this detaches the anonymous listeners, which hold the activity, from the
        // views.
        viewRelativePark.setOnClickListener(null);
        viewRelativePark = null;
        viewItemCarNum.setOnClickListener(null);
        viewItemCarNum = null;
        viewItemEntryTime.setOnClickListener(null);
        viewItemEntryTime = null;
        viewImmediateReserve.setOnClickListener(null);
        viewImmediateReserve = null;
    }
}

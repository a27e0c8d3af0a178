/*
 * Connects a ParkingReserveActivity's view fields, click handlers and label array to a root view,
 * and undoes that wiring later. Each required id is looked up with ButterKnife's Utils, which
 * throws if the id is missing or the view has the wrong type. The tip view and the reserve button
 * both forward clicks, with the clicked view, to onReserve, which tells them apart by id. Those
 * two views are kept so unbind can remove their listeners, and unbind works only once.
 */
package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.FixRecyclerView;

public class ParkingReserveActivity_ViewBinding implements Unbinder {
    private ParkingReserveActivity target;

    private View tipThreeView;
    private View reserveButtonView;

    @UiThread
    public ParkingReserveActivity_ViewBinding(final ParkingReserveActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mRvParkingReserve = Utils.findRequiredViewAsType(source, R.id.rv_parking_reserve, "field 'mRvParkingReserve'", FixRecyclerView.class);
        target.mTvParkingName = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'mTvParkingName'", TextView.class);
        // The tip view is both a target field and a click source. It is found once, cast for the
        // field, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_tip_three, "field 'mTvTipThree' and method 'onReserve'");
        target.mTvTipThree = Utils.castView(view, R.id.tv_tip_three, "field 'mTvTipThree'", TextView.class);
        tipThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on because onReserve picks its branch by view id.
                target.onReserve(v);
            }
        });
        target.mTvPlot = Utils.findRequiredViewAsType(source, R.id.tv_plot_info, "field 'mTvPlot'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        // The reserve button has no target field, so it is held only in reserveButtonView.
        view = Utils.findRequiredView(source, R.id.btn_reserve, "method 'onReserve'");
        reserveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReserve(v);
            }
        });
        // The label array is loaded from resources once, at bind time. unbind leaves it in place.
        target.mParkingReserveInfo = source.getContext().getResources().getStringArray(R.array.parking_reserve_info);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is cleared before the fields are reset, so a second unbind throws
        // IllegalStateException.
        ParkingReserveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mRvParkingReserve = null;
        target.mTvParkingName = null;
        target.mTvTipThree = null;
        target.mTvPlot = null;
        target.mTvAddress = null;

        // Removing the listeners stops the views from calling onReserve on an unbound activity.
        tipThreeView.setOnClickListener(null);
        tipThreeView = null;
        reserveButtonView.setOnClickListener(null);
        reserveButtonView = null;
    }
}

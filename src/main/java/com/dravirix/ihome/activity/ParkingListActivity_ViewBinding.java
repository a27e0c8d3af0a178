/*
 * Connects a ParkingListActivity's view fields and click handlers to the views under a root view,
 * and undoes that wiring later. The constructor looks up each id with ButterKnife's Utils, which
 * throws if the id is absent or the view has the wrong type, and stores the view in the target's
 * field. Clickable views also get a DebouncingOnClickListener that forwards to a method on the
 * target. The four click sources are kept in this object's own fields so unbind can detach their
 * listeners. unbind works once, and any later call throws.
 */
package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.FixRecyclerView;

public class ParkingListActivity_ViewBinding implements Unbinder {
    private ParkingListActivity target;

    /**
     * Views that carry click listeners. They are kept here because unbind must reach them to
     * remove the listeners, and some of them have no field on the target.
     */
    private View timeAxisView;
    private View tipThreeView;
    private View parkingReserveView;
    private View selectCarView;

    @UiThread
    public ParkingListActivity_ViewBinding(final ParkingListActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitle'", TextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_toolbar, "field 'mTvSubTitle'", TextView.class);
        target.mTvParkingFee = Utils.findRequiredViewAsType(source, R.id.tv_parking_fee_num, "field 'mTvParkingFee'", TextView.class);
        target.mRlParkingList = Utils.findRequiredViewAsType(source, R.id.rl_parking_list, "field 'mRlParkingList'", LinearLayout.class);
        target.mTvTipTwo = Utils.findRequiredViewAsType(source, R.id.tv_tip_two, "field 'mTvTipTwo'", TextView.class);
        // This view is both a target field and a click source. It is looked up once as a plain
        // View, cast for the field, and that same view gets the listener. The description names
        // both uses so a lookup error reports both.
        view = Utils.findRequiredView(source, R.id.tv_tip_three, "field 'mTvTipThree' and method 'onShowFeeIntro'");
        target.mTvTipThree = Utils.castView(view, R.id.tv_tip_three, "field 'mTvTipThree'", TextView.class);
        tipThreeView = view;
        // ButterKnife's debouncing listener ignores a second tap that arrives before the first one
        // has been handled, so onShowFeeIntro is not run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowFeeIntro();
            }
        });
        target.mTvCarPlateNum = Utils.findRequiredViewAsType(source, R.id.tv_car_plate_num, "field 'mTvCarPlateNum'", TextView.class);
        target.mTbParking = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mTbParking'", Toolbar.class);
        target.mRvParking = Utils.findRequiredViewAsType(source, R.id.rv_parking, "field 'mRvParking'", FixRecyclerView.class);
        target.mTvPlot = Utils.findRequiredViewAsType(source, R.id.tv_plot_info, "field 'mTvPlot'", TextView.class);
        target.mTvEstate = Utils.findRequiredViewAsType(source, R.id.tv_estate_name, "field 'mTvEstate'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mLlFeeLayout = Utils.findRequiredViewAsType(source, R.id.ll_fee_layout, "field 'mLlFeeLayout'", LinearLayout.class);
        // The time-axis image has no target field, so only its listener is bound and the view is
        // held only in timeAxisView.
        view = Utils.findRequiredView(source, R.id.iv_time_axis, "method 'onTimeAxisClick'");
        timeAxisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeAxisClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_parking_reserve, "method 'onParkingReserve'");
        parkingReserveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onParkingReserve();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_car, "method 'selectCar'");
        selectCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectCar();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local and the field is cleared first. A second unbind then
        // finds null and throws, so each binding must be unbound exactly once.
        ParkingListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the activity's references to the layout's views. Any code that
        // reads these fields after unbind gets null.
        target.mTvTitle = null;
        target.mTvSubTitle = null;
        target.mTvParkingFee = null;
        target.mRlParkingList = null;
        target.mTvTipTwo = null;
        target.mTvTipThree = null;
        target.mTvCarPlateNum = null;
        target.mTbParking = null;
        target.mRvParking = null;
        target.mTvPlot = null;
        target.mTvEstate = null;
        target.mTvAddress = null;
        target.mLlFeeLayout = null;

        // The listeners are removed before the references are dropped, so the views can no longer
        // call back into the unbound activity.
        tipThreeView.setOnClickListener(null);
        tipThreeView = null;
        timeAxisView.setOnClickListener(null);
        timeAxisView = null;
        parkingReserveView.setOnClickListener(null);
        parkingReserveView = null;
        selectCarView.setOnClickListener(null);
        selectCarView = null;
    }
}

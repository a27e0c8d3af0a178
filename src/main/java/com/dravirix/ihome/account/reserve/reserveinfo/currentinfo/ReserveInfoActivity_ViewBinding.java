/*
 * Connects a ReserveInfoActivity to the views of its reservation-detail layout. The constructor
 * fills the activity's toolbar, text, layout, timer and button fields from source. It also
 * attaches a click handler to five views, and each handler forwards to the activity's onClick.
 * Those five views are kept in fields of this class so unbind can detach their listeners; the
 * fee-introduction view has no activity field, so this class holds its only reference. unbind
 * clears every field the constructor set and may run only once.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.currentinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.SnapUpCountDownTimerView;

public class ReserveInfoActivity_ViewBinding implements Unbinder {
    private ReserveInfoActivity target;

    /**
     * These are the five views whose listeners unbind removes. Four of them are also stored on the
     * activity, but keeping them here lets unbind detach the listeners after it has nulled the
     * activity's fields.
     */
    private View startParkingView;
    private View cancelParkingView;
    private View locationView;
    private View doorKeyView;
    private View feeIntroduceView;

    @UiThread
    public ReserveInfoActivity_ViewBinding(final ReserveInfoActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the found View until the view is cast into an
        // activity field and saved in one of the fields above.
        View view;
        target.mTbReserve = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mTbReserve'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mTvRightToobar = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvRightToobar'", TextView.class);
        // For a view that is both a field and a click target, a plain lookup runs first and
        // castView then checks its type, so one lookup serves both uses. A missing id or a wrong
        // type throws IllegalStateException naming the field and the method.
        view = Utils.findRequiredView(source, R.id.btn_order_parking_function_2, "field 'mBtnStartParking' and method 'onClick'");
        target.mBtnStartParking = Utils.castView(view, R.id.btn_order_parking_function_2, "field 'mBtnStartParking'", Button.class);
        startParkingView = view;
        // Every handler calls the same onClick, so the activity must branch on the clicked view's
        // id. DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // dispatched, so a double tap on start or cancel produces one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The id ending in 1 fills mBtnCancelParking here, while the id ending in 2 above fills
        // mBtnStartParking.
        view = Utils.findRequiredView(source, R.id.btn_order_parking_function_1, "field 'mBtnCancelParking' and method 'onClick'");
        target.mBtnCancelParking = Utils.castView(view, R.id.btn_order_parking_function_1, "field 'mBtnCancelParking'", Button.class);
        cancelParkingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvOrderParkingName = Utils.findRequiredViewAsType(source, R.id.tv_order_parking_name, "field 'mTvOrderParkingName'", TextView.class);
        target.mTvOrderParkingLocation = Utils.findRequiredViewAsType(source, R.id.tv_order_parking_location, "field 'mTvOrderParkingLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onClick'");
        target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvOrderParkingId = Utils.findRequiredViewAsType(source, R.id.tv_order_parking_id, "field 'mTvOrderParkingId'", TextView.class);
        // The field name and the id differ here: mTvOrderParkingEndTime is bound to
        // tv_order_parking_time, so search by id when tracing this view in the layout.
        target.mTvOrderParkingEndTime = Utils.findRequiredViewAsType(source, R.id.tv_order_parking_time, "field 'mTvOrderParkingEndTime'", TextView.class);
        target.mTvPassCard = Utils.findRequiredViewAsType(source, R.id.tv_pass_card, "field 'mTvPassCard'", TextView.class);
        // The type check requires the view under count_down_time_view to be a
        // SnapUpCountDownTimerView. Any other view class under that id fails here at bind time.
        target.rushBuyCountDownTimerView = Utils.findRequiredViewAsType(source, R.id.count_down_time_view, "field 'rushBuyCountDownTimerView'", SnapUpCountDownTimerView.class);
        target.mLlBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_reserve_btn_toolbar, "field 'mLlBottomBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_door_key, "field 'mImgDoorPass' and method 'onClick'");
        target.mImgDoorPass = Utils.castView(view, R.id.iv_door_key, "field 'mImgDoorPass'", ImageView.class);
        doorKeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvParkingTime = Utils.findRequiredViewAsType(source, R.id.tv_parking_time, "field 'mTvParkingTime'", TextView.class);
        target.mTvParkingFee = Utils.findRequiredViewAsType(source, R.id.tv_parking_fee, "field 'mTvParkingFee'", TextView.class);
        target.mLlCharging = Utils.findRequiredViewAsType(source, R.id.ll_time_charging_layout, "field 'mLlCharging'", LinearLayout.class);
        target.mLlTimeDown = Utils.findRequiredViewAsType(source, R.id.ll_time_down_layout, "field 'mLlTimeDown'", LinearLayout.class);
        target.mLlChargeLayout = Utils.findRequiredViewAsType(source, R.id.ll_charge_layout, "field 'mLlChargeLayout'", LinearLayout.class);
        target.mTvReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_reserve_time, "field 'mTvReserveTime'", TextView.class);
        target.mTvNoType = Utils.findRequiredViewAsType(source, R.id.tv_no_type, "field 'mTvNoType'", TextView.class);
        // Only a listener is bound for this id, so the activity sees this view solely as the View
        // passed to onClick.
        view = Utils.findRequiredView(source, R.id.tv_fee_introduce, "method 'onClick'");
        feeIntroduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReserveInfoActivity target = this.target;
        // Because target is cleared before the fields, a second unbind throws here instead of
        // touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbReserve = null;
        target.mTvTitleToolbar = null;
        target.mTvRightToobar = null;
        target.mBtnStartParking = null;
        target.mBtnCancelParking = null;
        target.mTvOrderParkingName = null;
        target.mTvOrderParkingLocation = null;
        target.mTvLocation = null;
        target.mTvOrderParkingId = null;
        target.mTvOrderParkingEndTime = null;
        target.mTvPassCard = null;
        target.rushBuyCountDownTimerView = null;
        target.mLlBottomBar = null;
        target.mImgDoorPass = null;
        target.mTvParkingTime = null;
        target.mTvParkingFee = null;
        target.mLlCharging = null;
        target.mLlTimeDown = null;
        target.mLlChargeLayout = null;
        target.mTvReserveTime = null;
        target.mTvNoType = null;

        // Removing each listener drops its anonymous class's reference to the activity. Nulling
        // each view field afterwards means this binding no longer holds the views either.
        startParkingView.setOnClickListener(null);
        startParkingView = null;
        cancelParkingView.setOnClickListener(null);
        cancelParkingView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        doorKeyView.setOnClickListener(null);
        doorKeyView = null;
        feeIntroduceView.setOnClickListener(null);
        feeIntroduceView = null;
    }
}

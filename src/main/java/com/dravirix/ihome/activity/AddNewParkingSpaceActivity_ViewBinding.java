/*
 * Connects AddNewParkingSpaceActivity to its layout by assigning each view field from the source
 * view by id and loading the title and hint string arrays from resources. It also attaches
 * submitParkingInfo to the submit button through a debouncing click listener. unbind reverses this
 * by nulling the view fields and detaching the listener, and it may be called only once.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class AddNewParkingSpaceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AddNewParkingSpaceActivity target;

    /**
     * Kept so that unbind can remove the click listener from the submit button.
     */
    private View viewAddParkingSubmit;

    public AddNewParkingSpaceActivity_ViewBinding(final AddNewParkingSpaceActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, naming the field in the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mTvWarmTipAddParkingSpaceRuleTwo = Utils.findRequiredViewAsType(source, R.id.tv_warm_tip_add_parking_space_rule_two, "field 'mTvWarmTipAddParkingSpaceRuleTwo'", TextView.class);
        target.mTvWarmTipAddParkingSpaceRuleThree = Utils.findRequiredViewAsType(source, R.id.tv_warm_tip_add_parking_space_rule_three, "field 'mTvWarmTipAddParkingSpaceRuleThree'", TextView.class);
        target.mRvAddParking = Utils.findRequiredViewAsType(source, R.id.rv_add_parking, "field 'mRvAddParking'", RecyclerView.class);
        // The submit button is bound both to a field and to a click method, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.btn_add_parking_submit, "field 'mBtnSubmit' and method 'submitParkingInfo'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_add_parking_submit, "field 'mBtnSubmit'", Button.class);
        viewAddParkingSubmit = view;
        // ButterKnife's debouncing listener ignores a click that arrives right after another,
        // which stops a double tap from submitting the form twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitParkingInfo();
            }
        });

        Context context = source.getContext();
        Resources resources = context.getResources();
        // The arrays come from the source view's context resources, so they are set in the same
        // pass as the views.
        target.mTitlesArray = resources.getStringArray(R.array.add_parking_recycler_view_title);
        target.mHintsArray = resources.getStringArray(R.array.add_parking_recycler_view_hint);
    }

    @Override
    public void unbind() {
        AddNewParkingSpaceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; the string arrays stay on the activity.
        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mTvWarmTipAddParkingSpaceRuleTwo = null;
        target.mTvWarmTipAddParkingSpaceRuleThree = null;
        target.mRvAddParking = null;
        target.mBtnSubmit = null;

        viewAddParkingSubmit.setOnClickListener(null);
        viewAddParkingSubmit = null;
    }
}

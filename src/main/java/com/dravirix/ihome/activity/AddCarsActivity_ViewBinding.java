/*
 * Connects AddCarsActivity's annotated fields to views in the layout, fills its two province name
 * arrays from string-array resources, and routes taps to its handlers. Taps on the prefix text and
 * the prefix icon both go to onChoosePlateNumPrefix. The save button is looked up only to attach
 * onSaveCarInfoClicked and is not stored on the activity. unbind clears the view fields and
 * listeners once and throws on a second call.
 */
package com.dravirix.ihome.activity;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class AddCarsActivity_ViewBinding implements Unbinder {
    private AddCarsActivity target;

    private View viewPlateNumPrefix;

    private View viewSaveCarInfo;

    private View viewSelectPlateNumPrefix;

    public AddCarsActivity_ViewBinding(final AddCarsActivity target, View source) {
        this.target = target;

        View view;
        target.mTbAddCars = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mTbAddCars'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        // Both the field and the click listener come from this one lookup. The description string
        // names both so that a missing view produces a precise error.
        view = Utils.findRequiredView(source, R.id.tv_plate_num_prefix, "field 'mTvPlateNumPrefix' and method 'onChoosePlateNumPrefix'");
        target.mTvPlateNumPrefix = Utils.castView(view, R.id.tv_plate_num_prefix, "field 'mTvPlateNumPrefix'", TextView.class);
        viewPlateNumPrefix = view;
        // DebouncingOnClickListener suppresses rapid repeat taps, so the picker isn't asked to
        // show twice from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChoosePlateNumPrefix();
            }
        });
        target.mEtPlateNum = Utils.findRequiredViewAsType(source, R.id.et_plate_num, "field 'mEtPlateNum'", EditText.class);
        // Only a click handler is attached here. There is no field, because AddCarsActivity never
        // refers to this button directly.
        view = Utils.findRequiredView(source, R.id.btn_save_car_info, "method 'onSaveCarInfoClicked'");
        viewSaveCarInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveCarInfoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select_plate_num_prefix, "method 'onChoosePlateNumPrefix'");
        viewSelectPlateNumPrefix = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChoosePlateNumPrefix();
            }
        });
        // The arrays are loaded through the source view's context, so they follow that context's
        // locale and configuration. AddCarsActivity relies on both arrays having the same order
        // and length.
        Resources res = source.getContext().getResources();
        target.mProvinceShortNameArray = res.getStringArray(R.array.plate_num_prefix);
        target.mProvinceFullNameArray = res.getStringArray(R.array.plate_prefix_province);
    }

    @Override
    public void unbind() {
        AddCarsActivity target = this.target;
        // Clearing target first turns a repeated unbind into an immediate IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbAddCars = null;
        target.mTvTitleToolbar = null;
        target.mTvPlateNumPrefix = null;
        target.mEtPlateNum = null;

        // All three click targets lose their listeners so that taps after unbinding can't reach
        // the activity.
        viewPlateNumPrefix.setOnClickListener(null);
        viewPlateNumPrefix = null;
        viewSaveCarInfo.setOnClickListener(null);
        viewSaveCarInfo = null;
        viewSelectPlateNumPrefix.setOnClickListener(null);
        viewSelectPlateNumPrefix = null;
    }
}

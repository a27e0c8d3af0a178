/*
 * Connects AddCarsActivity's fields and save button to its layout. The constructor fills the four
 * view fields and the two string arrays from the source view, and routes save-button clicks to
 * onViewClicked. unbind later releases the view references and the click listener.
 */
package com.dravirix.ihome.account.mycar.addcar.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.customview.CustomToolBar;

public class AddCarsActivity_ViewBinding implements Unbinder {
    private AddCarsActivity target;

    private View saveCarInfoView;

    @UiThread
    public AddCarsActivity_ViewBinding(final AddCarsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so a missing view or a view of the wrong type stops binding
        // with an error naming the field.
        target.mEtPlateNum = Utils.findRequiredViewAsType(source, R.id.et_plate_num, "field 'mEtPlateNum'", EditText.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", CustomToolBar.class);
        target.mEtProvince = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'mEtProvince'", EditText.class);
        target.mEtCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'mEtCity'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save_car_info, "method 'onViewClicked'");
        saveCarInfoView = view;
        // The debouncing listener ignores repeat clicks that come in right after an accepted one,
        // so a quick double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        target.mProvinceShortNameArray = res.getStringArray(R.array.plate_num_prefix);
        target.mProvinceFullNameArray = res.getStringArray(R.array.plate_prefix_province);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCarsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPlateNum = null;
        target.mToolBar = null;
        target.mEtProvince = null;
        target.mEtCity = null;

        // The string arrays stay set on the activity; only the views and the click listener are
        // released.
        saveCarInfoView.setOnClickListener(null);
        saveCarInfoView = null;
    }
}

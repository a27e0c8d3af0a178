/*
 * Binds the car-selection screen's toolbar, title, confirm text, list and empty image. Taps on the
 * confirm text and on the add-car button go to the activity's onViewClicked, which tells them
 * apart by view id. Lookups throw at bind time when a required id is missing or has another type.
 * unbind clears the fields, detaches both listeners and can run only once.
 */
package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

public class SelectCarActivity_ViewBinding implements Unbinder {
    private SelectCarActivity target;

    /**
     * Kept only for unbind, which removes the click listeners from these views.
     */
    private View tvEditView;
    private View btnAddCarView;

    @UiThread
    public SelectCarActivity_ViewBinding(final SelectCarActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);

        View viewTvEdit = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
        target.mTvEdit = Utils.castView(viewTvEdit, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        tvEditView = viewTvEdit;
        // The debouncing listener drops a click that comes before the previous click's posted
        // reset has run, so a double tap confirms once.
        viewTvEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.mRvSelectCar = Utils.findRequiredViewAsType(source, R.id.rv_select_car, "field 'mRvSelectCar'", RecyclerViewEmptySupport.class);
        target.mIvCarsEmpty = Utils.findRequiredViewAsType(source, R.id.tv_cars_empty, "field 'mIvCarsEmpty'", ImageView.class);

        // The add-car button gets no field. The view is kept only so its listener can be removed
        // in unbind().
        View viewAddCar = Utils.findRequiredView(source, R.id.btn_add_car, "method 'onViewClicked'");
        btnAddCarView = viewAddCar;
        viewAddCar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCarActivity activity = target;
        // A second unbind finds target null and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.mToolbar = null;
        activity.mTvTitleToolbar = null;
        activity.mTvEdit = null;
        activity.mRvSelectCar = null;
        activity.mIvCarsEmpty = null;

        // Clearing both listeners drops their references to the activity, so the views no longer
        // keep it reachable after unbind.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        btnAddCarView.setOnClickListener(null);
        btnAddCarView = null;
    }
}

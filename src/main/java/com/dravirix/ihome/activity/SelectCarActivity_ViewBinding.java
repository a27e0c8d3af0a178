package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

/**
 * Assigns the views and sends taps on the confirm text and the add-car button to onViewClicked.
 */
public class SelectCarActivity_ViewBinding implements Unbinder {
    private SelectCarActivity target;

    private View tvEditView;
    private View btnAddCarView;

    @UiThread
    public SelectCarActivity_ViewBinding(final SelectCarActivity target, View source) {
        this.target = target;

        target.mToolbar = b_2.a(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = b_2.a(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);

        View viewTvEdit = b_2.a(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
        target.mTvEdit = b_2.b(viewTvEdit, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        tvEditView = viewTvEdit;
        viewTvEdit.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.mRvSelectCar = b_2.a(source, R.id.rv_select_car, "field 'mRvSelectCar'", RecyclerViewEmptySupport.class);
        target.mIvCarsEmpty = b_2.a(source, R.id.tv_cars_empty, "field 'mIvCarsEmpty'", ImageView.class);

        // The add-car button gets no field. The view is kept only so its listener can be removed
        // in a().
        View viewAddCar = b_2.a(source, R.id.btn_add_car, "method 'onViewClicked'");
        btnAddCarView = viewAddCar;
        viewAddCar.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void a() {
        // A second call throws, because target is cleared on the first call.
        SelectCarActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.mToolbar = null;
        activity.mTvTitleToolbar = null;
        activity.mTvEdit = null;
        activity.mRvSelectCar = null;
        activity.mIvCarsEmpty = null;

        // Removing the listeners drops their reference to the activity.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        btnAddCarView.setOnClickListener(null);
        btnAddCarView = null;
    }
}

/*
 * Binds MyCarsActivity's toolbar, title, edit text, plate list, empty layout and bottom button
 * into its fields. Clicks on the edit text, the bottom button and the empty layout's add button
 * all go to onViewClicked, which tells them apart by view id. Each lookup throws when the id is
 * missing or the view has a different type, with the quoted description in the message. The three
 * clickable views are kept in fields only so unbind can remove their listeners. unbind clears the
 * target's fields and then those listeners, and a second call throws IllegalStateException.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

public class MyCarsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private MyCarsActivity target;

    private View viewTvEdit;
    private View viewBtnAddCars;

    public MyCarsActivity_ViewBinding(final MyCarsActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        // tv_edit is both the mTvEdit field and a click source, so it is found once as a View and
        // then cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
        target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        viewTvEdit = view;
        // Each DebouncingOnClickListener filters rapid repeated taps before calling onViewClicked
        // with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvMyCars = Utils.findRequiredViewAsType(source, R.id.rv_my_cars, "field 'mRvMyCars'", RecyclerViewEmptySupport.class);
        target.mLlEmptyCars = Utils.findRequiredViewAsType(source, R.id.ll_add_car_empty, "field 'mLlEmptyCars'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_add_cars, "field 'mBtnAddOrDelete' and method 'onViewClicked'");
        target.mBtnAddOrDelete = Utils.castView(view, R.id.btn_add_cars, "field 'mBtnAddOrDelete'", Button.class);
        viewBtnAddCars = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_add_cars_empty has no field on the activity; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.btn_add_cars_empty, "method 'onViewClicked'");
        viewBtnAddCarsEmpty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyCarsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so even if a later step throws, another unbind call fails fast.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mTvEdit = null;
        target.mRvMyCars = null;
        target.mLlEmptyCars = null;
        target.mBtnAddOrDelete = null;

        // Removing the three listeners drops the views' references to the activity through the
        // anonymous classes.
        viewTvEdit.setOnClickListener(null);
        viewTvEdit = null;
        viewBtnAddCars.setOnClickListener(null);
        viewBtnAddCars = null;
        viewBtnAddCarsEmpty.setOnClickListener(null);
        viewBtnAddCarsEmpty = null;
    }

    /**
     * Declared after the methods, which does not matter in Java; the constructor assigns it like
     * the other two click views.
     */
    private View viewBtnAddCarsEmpty;
}

/*
 * Sets MyCarsActivity's view fields from a source view by id and sends clicks on the add buttons
 * to the activity. Each lookup is a required one, so a missing id or a view of the wrong type
 * makes the constructor throw with a message naming the field or method. The activity's fields
 * stay null until this constructor has run and become null again after unbind.
 */
package com.dravirix.ihome.account.mycar.carlist.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires the views of MyCarsActivity and both click handlers to onViewClicked. The method unbind undoes
 * this.
 */
public class MyCarsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind. A null value marks the bindings as already released.
     */
    private MyCarsActivity target;

    /**
     * Kept only so unbind can remove the click listeners. The empty-state button has no activity
     * field.
     */
    private View addCarsButtonView;
    private View addCarsEmptyButtonView;

    @UiThread
    public MyCarsActivity_ViewBinding(MyCarsActivity target, View source) {
        this.target = target;

        target.mRvMyCars = Utils.findRequiredViewAsType(source, R.id.rv_my_cars, "field 'mRvMyCars'", RecyclerViewEmptySupport.class);
        target.mLlEmptyCars = Utils.findRequiredViewAsType(source, R.id.ll_add_car_empty, "field 'mLlEmptyCars'", LinearLayout.class);
        // btn_add_cars is looked up once and serves both the mBtnAddOrDelete field and its click
        // listener.
        View view = Utils.findRequiredView(source, R.id.btn_add_cars, "field 'mBtnAddOrDelete' and method 'onViewClicked'");
        target.mBtnAddOrDelete = Utils.castView(view, R.id.btn_add_cars, "field 'mBtnAddOrDelete'", Button.class);
        addCarsButtonView = view;
        // The debouncing listener ignores further clicks until the current one is handled, so a
        // fast double tap does not start two deletes or two AddCarsActivity launches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", CustomToolBar.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLinearLayout.class);
        View viewEmpty = Utils.findRequiredView(source, R.id.btn_add_cars_empty, "method 'onViewClicked'");
        addCarsEmptyButtonView = viewEmpty;
        viewEmpty.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        MyCarsActivity target = this.target;
        // A second call throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMyCars = null;
        target.mLlEmptyCars = null;
        target.mBtnAddOrDelete = null;
        target.mToolBar = null;
        target.mRefreshLayout = null;
        target.mProgressLayout = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the activity.
        addCarsButtonView.setOnClickListener(null);
        addCarsButtonView = null;

        addCarsEmptyButtonView.setOnClickListener(null);
        addCarsEmptyButtonView = null;
    }
}

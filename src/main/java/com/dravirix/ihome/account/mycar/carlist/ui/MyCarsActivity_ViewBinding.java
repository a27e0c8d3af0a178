package com.dravirix.ihome.account.mycar.carlist.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires the views of MyCarsActivity and both click handlers to onViewClicked. The method a undoes
 * this.
 */
public class MyCarsActivity_ViewBinding implements Unbinder {
    private MyCarsActivity target;

    private View addCarsButtonView;
    private View addCarsEmptyButtonView;

    @UiThread
    public MyCarsActivity_ViewBinding(MyCarsActivity target, View source) {
        this.target = target;

        target.mRvMyCars = butterknife.a.b.a(source, R.id.rv_my_cars, "field 'mRvMyCars'", RecyclerViewEmptySupport.class);
        target.mLlEmptyCars = butterknife.a.b.a(source, R.id.ll_add_car_empty, "field 'mLlEmptyCars'", LinearLayout.class);
        // The add/delete button is looked up once. It is stored as a plain view for the listener
        // and as a Button for the field.
        View view = butterknife.a.b.a(source, R.id.btn_add_cars, "field 'mBtnAddOrDelete' and method 'onViewClicked'");
        target.mBtnAddOrDelete = butterknife.a.b.b(view, R.id.btn_add_cars, "field 'mBtnAddOrDelete'", Button.class);
        addCarsButtonView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        target.mToolBar = butterknife.a.b.a(source, R.id.toolbar, "field 'mToolBar'", CustomToolBar.class);
        target.mRefreshLayout = butterknife.a.b.a(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mProgressLayout = butterknife.a.b.a(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLinearLayout.class);
        // The empty-state button gets only a listener, no field. It is kept in
        // addCarsEmptyButtonView so that the listener can be removed later.
        View viewEmpty = butterknife.a.b.a(source, R.id.btn_add_cars_empty, "method 'onViewClicked'");
        addCarsEmptyButtonView = viewEmpty;
        viewEmpty.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });

    }

    /**
     * Runs only once: a second call finds target null and throws IllegalStateException. It nulls
     * the fields and listeners so the views no longer reach the activity.
     */
    @CallSuper
    @Override
    public void a() {
        MyCarsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMyCars = null;
        target.mLlEmptyCars = null;
        target.mBtnAddOrDelete = null;
        target.mToolBar = null;
        target.mRefreshLayout = null;
        target.mProgressLayout = null;

        addCarsButtonView.setOnClickListener(null);
        addCarsButtonView = null;

        addCarsEmptyButtonView.setOnClickListener(null);
        addCarsEmptyButtonView = null;
    }
}

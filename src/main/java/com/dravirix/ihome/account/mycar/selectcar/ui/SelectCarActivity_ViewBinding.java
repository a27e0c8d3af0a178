/*
 * Connects SelectCarActivity's annotated fields and click handler to views under a given root. The
 * constructor looks up each required view by id, assigns it to the matching activity field and
 * wires the add-car button to onViewClicked. unbind reverses this by nulling the fields and
 * removing the listener. unbind can succeed only once, because it clears target and a second call
 * finds it null and throws.
 */
package com.dravirix.ihome.account.mycar.selectcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.load.ProgressLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectCarActivity_ViewBinding implements Unbinder {
    private SelectCarActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View viewBtnAddCar;

    @UiThread
    public SelectCarActivity_ViewBinding(final SelectCarActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field description in its message when the id is
        // absent or the view has another type.
        target.mRvSelectCar = Utils.findRequiredViewAsType(source, R.id.rv_select_car, "field 'mRvSelectCar'", RecyclerViewEmptySupport.class);
        target.mIvCarsEmpty = Utils.findRequiredViewAsType(source, R.id.tv_cars_empty, "field 'mIvCarsEmpty'", ImageView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", CustomToolBar.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_add_car, "method 'onViewClicked'");
        viewBtnAddCar = view;
        // The debouncing listener suppresses clicks that arrive in quick succession before passing
        // the click on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectCarActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;

        target.mRvSelectCar = null;
        target.mIvCarsEmpty = null;
        target.mToolBar = null;
        target.mRefreshLayout = null;
        target.mProgressLayout = null;

        viewBtnAddCar.setOnClickListener(null);
        viewBtnAddCar = null;
    }
}

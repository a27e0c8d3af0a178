/*
 * Binds ParkingAllActivity's toolbar, title text and parking RecyclerView from a root view, and
 * nulls them on unbind. The constructor does required typed lookups, and unbind clears the target
 * first so only the first call succeeds.
 */
package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class ParkingAllActivity_ViewBinding implements Unbinder {
    private ParkingAllActivity target;

    @UiThread
    public ParkingAllActivity_ViewBinding(ParkingAllActivity target, View source) {
        this.target = target;

        // The toolbar id is the same one OrderInfoActivity binds, so both layouts must contain a
        // Toolbar under toolbar_center or this lookup throws.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mRvParkingAll = Utils.findRequiredViewAsType(source, R.id.rv_parking_all, "field 'mRvParkingAll'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, and the exception stops the fields being touched
        // twice.
        ParkingAllActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mRvParkingAll = null;
    }
}

/*
 * Binds ParkingListFragment's views for Butter Knife. The constructor finds the recycler list and
 * the empty-state image in the given root view and assigns them to the fragment's fields, and
 * unbind nulls those fields. unbind may run only once per binding.
 */
package com.dravirix.ihome.main.index.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

public class ParkingListFragment_ViewBinding implements Unbinder {
    private ParkingListFragment target;

    @UiThread
    public ParkingListFragment_ViewBinding(ParkingListFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type, naming the field in the message.
        target.mRvIndexParkingList = Utils.findRequiredViewAsType(source, R.id.rv_index_parking_all, "field 'mRvIndexParkingList'", RecyclerViewEmptySupport.class);
        target.mIvParkingEmpty = Utils.findRequiredViewAsType(source, R.id.iv_park_no_parkings, "field 'mIvParkingEmpty'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParkingListFragment target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated call hits the check above.
        this.target = null;

        target.mRvIndexParkingList = null;
        target.mIvParkingEmpty = null;
    }
}

/*
 * Binds ParkListFragment's recycler view and empty-state image from the inflated layout, throwing
 * if either id is missing or has another type. unbind nulls both fields and throws
 * IllegalStateException on a second call.
 */
package com.dravirix.ihome.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

public class ParkListFragment_ViewBinding implements Unbinder {
  private ParkListFragment target;

  public ParkListFragment_ViewBinding(ParkListFragment target, View source) {
    this.target = target;

    target.mRvParking = Utils.findRequiredViewAsType(source, R.id.rv_park_list, "field 'mRvParking'", RecyclerViewEmptySupport.class);
    target.mIvParkingEmpty = Utils.findRequiredViewAsType(source, R.id.iv_park_no_parkings, "field 'mIvParkingEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    ParkListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvParking = null;
    target.mIvParkingEmpty = null;
  }
}

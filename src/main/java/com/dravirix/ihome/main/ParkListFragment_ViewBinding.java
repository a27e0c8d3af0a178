/*
 * Binds the list view and its empty-state image from the layout into a ParkListFragment, and
 * clears them again on unbind. Neither view gets a listener, so unbind only nulls fields. A second
 * unbind throws because target is nulled first.
 */
package com.dravirix.ihome.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

public class ParkListFragment_ViewBinding implements Unbinder {
  private ParkListFragment target;

  @UiThread
  public ParkListFragment_ViewBinding(ParkListFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here with an exception quoting the field description.
    target.mRvParking = Utils.findRequiredViewAsType(source, R.id.rv_park_list, "field 'mRvParking'", RecyclerViewEmptySupport.class);
    target.mIvParkingEmpty = Utils.findRequiredViewAsType(source, R.id.iv_park_no_parkings, "field 'mIvParkingEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvParking = null;
    target.mIvParkingEmpty = null;
  }
}

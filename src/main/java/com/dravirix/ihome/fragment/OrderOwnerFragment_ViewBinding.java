/*
 * Connects OrderOwnerFragment to its layout. The constructor finds a RecyclerView and a
 * SwipeRefreshLayout by id and stores them in the fragment's fields. unbind() sets both fields
 * back to null.
 */
package com.dravirix.ihome.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

/**
 * Fills the two view fields of OrderOwnerFragment from source. unbind() sets them to null.
 */
public class OrderOwnerFragment_ViewBinding implements Unbinder {
  private OrderOwnerFragment target;

  public OrderOwnerFragment_ViewBinding(OrderOwnerFragment target, View source) {
    this.target = target;

    target.mRvOrderOwner = Utils.findRequiredViewAsType(source, R.id.rv_order_owner, "field 'mRvOrderOwner'", RecyclerView.class);
    target.mSrlOrderOwner = Utils.findRequiredViewAsType(source, R.id.srl_order_owner, "field 'mSrlOrderOwner'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderOwnerFragment target = this.target;
    // The target is nulled just below, so a repeated unbind() throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOrderOwner = null;
    target.mSrlOrderOwner = null;
  }
}

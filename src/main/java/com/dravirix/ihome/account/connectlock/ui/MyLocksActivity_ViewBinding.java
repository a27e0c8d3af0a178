/*
 * Binds MyLocksActivity's toolbar, list and progress layout fields to views found in the given
 * source view, and clears them on unbind. Every lookup is required, so a missing id or wrong view
 * type fails at bind time rather than on later use. unbind drops its target reference first, so a
 * second call throws IllegalStateException.
 */
package com.dravirix.ihome.account.connectlock.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.load.ProgressLayout;

public class MyLocksActivity_ViewBinding implements Unbinder {
  private MyLocksActivity target;

  @UiThread
  public MyLocksActivity_ViewBinding(MyLocksActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewEmptySupport.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLocksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mProgressLayout = null;
  }
}

/*
 * Binds CheckOwnerFragment's list view from the inflated layout and clears it again on unbind. The
 * constructor looks the view up by id and fails if it is missing or of another type. unbind may
 * run only once: a second call throws IllegalStateException because target has already been set to
 * null.
 */
package com.dravirix.ihome.account.mycarport.carportlist.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

public class CheckOwnerFragment_ViewBinding implements Unbinder {
  private CheckOwnerFragment target;

  @UiThread
  public CheckOwnerFragment_ViewBinding(CheckOwnerFragment target, View source) {
    this.target = target;

    target.mRvPublishOwner = Utils.findRequiredViewAsType(source, R.id.rv_publish_owner, "field 'mRvPublishOwner'", RecyclerViewEmptySupport.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOwnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPublishOwner = null;
  }
}

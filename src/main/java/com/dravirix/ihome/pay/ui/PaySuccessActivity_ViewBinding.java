/*
 * Wires PaySuccessActivity's views: the constructor finds the title TextView and three clickable
 * views in source, keeps the clickable ones, and attaches debouncing listeners that forward clicks
 * to onClicks. unbind undoes this exactly once, clearing the activity's field and the listeners
 * and dropping the view references.
 */
package com.dravirix.ihome.pay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View viewBackToolbar;

  private View viewBackIndex;

  private View viewCheckOrder;

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field or method in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_toolbar, "method 'onClicks'");
    viewBackToolbar = view;
    // DebouncingOnClickListener ignores a click that follows too soon after another, so a double
    // tap runs onClicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_index, "method 'onClicks'");
    viewBackIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_order, "method 'onClicks'");
    viewCheckOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A null target marks an earlier unbind; a second call throws instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    viewBackToolbar.setOnClickListener(null);
    viewBackToolbar = null;
    viewBackIndex.setOnClickListener(null);
    viewBackIndex = null;
    viewCheckOrder.setOnClickListener(null);
    viewCheckOrder = null;
  }
}

/*
 * Binds MyCarportActivity's toolbar controls, tab bar and pager from the inflated layout, and
 * routes clicks on both right toolbar controls to onToolClick. Each lookup fails if the id is
 * missing or the view has another type. The two clickable views are kept in fields so unbind can
 * remove their listeners. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.dravirix.ihome.account.mycarport.carportlist.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.dravirix.ihome.R;

public class MyCarportActivity_ViewBinding implements Unbinder {
  private MyCarportActivity target;

  /**
   * Held only so unbind can detach the click listener set in the constructor.
   */
  private View rightTextView;

  private View rightImageView;

  @UiThread
  public MyCarportActivity_ViewBinding(final MyCarportActivity target, View source) {
    this.target = target;

    View view;
    target.mImgBackToolbar = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mImgBackToolbar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'mTvRightToolbar' and method 'onToolClick'");
    target.mTvRightToolbar = Utils.castView(view, R.id.tv_right_toolbar, "field 'mTvRightToolbar'", TextView.class);
    rightTextView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been posted
    // through, so rapid taps do not post several ListUpdateEvents.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_toolbar, "field 'mImgRightToolbar' and method 'onToolClick'");
    target.mImgRightToolbar = Utils.castView(view, R.id.img_right_toolbar, "field 'mImgRightToolbar'", ImageView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolClick(v);
      }
    });
    target.mTabCarport = Utils.findRequiredViewAsType(source, R.id.tabs_my_carports, "field 'mTabCarport'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_my_carports, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBackToolbar = null;
    target.mTvRightToolbar = null;
    target.mImgRightToolbar = null;
    target.mTabCarport = null;
    target.mViewPager = null;

    // The kept views have their listeners removed after the target fields are nulled, so the click
    // callbacks no longer hold a reference to the activity.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
  }
}

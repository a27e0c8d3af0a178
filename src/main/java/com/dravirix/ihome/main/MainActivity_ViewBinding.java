/*
 * Binds the views of the main layout to MainActivity's fields and sends clicks on eight views to
 * the activity's single onViewClicked handler. The constructor looks up each view by id under the
 * given root view, and Butter Knife's Utils throws when a required view is missing or has the
 * wrong type. A private reference to every clickable view is kept so that unbind can detach its
 * listener. unbind must run after the constructor and only once; a second call throws because the
 * target has already been cleared.
 */
package com.dravirix.ihome.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.dravirix.ihome.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here marks the bindings as cleared.
   */
  private MainActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the four views from
   * positionView to homeMessageView have no matching field on the activity.
   */
  private View refreshView;

  private View showTypeView;

  private View indexMessageView;

  private View doorKeyView;

  private View positionView;

  private View homeMineView;

  private View homeSearchView;

  private View homeMessageView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view between its lookup, cast and listener setup.
    View view;
    // Throws if the id is missing or the view is not a TextureMapView; the quoted text only names
    // the field in that error message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.itemPicker = Utils.findRequiredViewAsType(source, R.id.item_picker, "field 'itemPicker'", DiscreteScrollView.class);
    target.mRelationLayout = Utils.findRequiredViewAsType(source, R.id.map_contain, "field 'mRelationLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_type_parking, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Found and cast in two steps because the same view both fills a field and gets a listener;
    // the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.img_refresh, "field 'mIvRefresh' and method 'onViewClicked'");
    target.mIvRefresh = Utils.castView(view, R.id.img_refresh, "field 'mIvRefresh'", ImageView.class);
    refreshView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables it, so a fast double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls this same method, so the activity must tell the views apart by
        // their id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show_type, "field 'mIvType' and method 'onViewClicked'");
    target.mIvType = Utils.castView(view, R.id.img_show_type, "field 'mIvType'", ImageView.class);
    showTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvMessageTip = Utils.findRequiredViewAsType(source, R.id.img_home_message_tip, "field 'mIvMessageTip'", ImageView.class);
    target.mLlTranDragView = Utils.findRequiredViewAsType(source, R.id.ll_transparent_drag_view, "field 'mLlTranDragView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_index_message, "field 'mTvIndexMessage' and method 'onViewClicked'");
    target.mTvIndexMessage = Utils.castView(view, R.id.tv_index_message, "field 'mTvIndexMessage'", TextView.class);
    indexMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_door_key, "field 'mBtnDoorKey' and method 'onViewClicked'");
    target.mBtnDoorKey = Utils.castView(view, R.id.iv_door_key, "field 'mBtnDoorKey'", ImageButton.class);
    doorKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only for its click listener; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.img_position, "method 'onViewClicked'");
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_mine, "method 'onViewClicked'");
    homeMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_search, "method 'onViewClicked'");
    homeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_message, "method 'onViewClicked'");
    homeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the guard above.
    this.target = null;

    // Dropping the view references lets the views be collected even if the activity object lives
    // on.
    target.mapView = null;
    target.mLayout = null;
    target.itemPicker = null;
    target.mRelationLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.mIvRefresh = null;
    target.mIvType = null;
    target.mIvMessageTip = null;
    target.mLlTranDragView = null;
    target.mTvIndexMessage = null;
    target.mBtnDoorKey = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the activity and would keep it reachable from the view.
    refreshView.setOnClickListener(null);
    refreshView = null;
    showTypeView.setOnClickListener(null);
    showTypeView = null;
    indexMessageView.setOnClickListener(null);
    indexMessageView = null;
    doorKeyView.setOnClickListener(null);
    doorKeyView = null;
    positionView.setOnClickListener(null);
    positionView = null;
    homeMineView.setOnClickListener(null);
    homeMineView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
    homeMessageView.setOnClickListener(null);
    homeMessageView = null;
  }
}

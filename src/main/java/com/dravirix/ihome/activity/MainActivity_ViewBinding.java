/*
 * Connects MainActivity's layout to its fields and its click handler. The constructor looks up
 * each required view in source and stores the tab layout, the map/list switch icon, the city text
 * and the pager into the activity. Taps on the switch icon, the city text, the person-center icon
 * and the address row all go to target.onViewClicked. The binding keeps its own references to
 * those four clickable views so that unbind can detach their listeners; unbind may be called once,
 * and afterwards target and those references are null.
 */
package com.dravirix.ihome.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove the listeners; the last two views have no matching field in the
   * activity.
   */
  private View ivSwitchListClick;
  private View tvCityClick;
  private View ivPersonCenterClick;
  private View rlInputAddressClick;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mTlMainPage = Utils.findRequiredViewAsType(source, R.id.tl_main_page, "field 'mTlMainPage'",
        TabLayout.class);
    // findRequiredView throws if the id is absent, so a layout missing any of these views fails
    // here at construction rather than at first use.
    view = Utils
        .findRequiredView(source, R.id.iv_switch_list, "field 'mIvSwitchMapList' and method 'onViewClicked'");
    target.mIvSwitchMapList = Utils.castView(view, R.id.iv_switch_list, "field 'mIvSwitchMapList'",
        ImageView.class);
    ivSwitchListClick = view;
    // The debouncing listener passes one tap through and drops rapid repeats; all four views call
    // the same onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city_select, "field 'mTvCurrent' and method 'onViewClicked'");
    target.mTvCurrent = Utils.castView(view, R.id.tv_city_select, "field 'mTvCurrent'",
        TextView.class);
    tvCityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'",
        CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_person_center, "method 'onViewClicked'");
    ivPersonCenterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_input_address, "method 'onViewClicked'");
    rlInputAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails fast here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlMainPage = null;
    target.mIvSwitchMapList = null;
    target.mTvCurrent = null;

    target.mViewPager = null;
    // Listeners are removed before the references are dropped so the views stop calling back into
    // the released activity.
    ivSwitchListClick.setOnClickListener(null);
    ivSwitchListClick = null;
    tvCityClick.setOnClickListener(null);
    tvCityClick = null;
    ivPersonCenterClick.setOnClickListener(null);
    ivPersonCenterClick = null;
    rlInputAddressClick.setOnClickListener(null);
    rlInputAddressClick = null;
  }
}

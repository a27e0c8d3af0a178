package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

/**
 * Binds SettingActivity's views and switch-account click handler from source; unbind() undoes the view
 * bindings.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View mBtnSwitchAccountView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mRvSetting = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'mRvSetting'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_switch_account, "field 'mBtnSwitchAccount' and method 'onSwitchAccount'");
    target.mBtnSwitchAccount = Utils.castView(view, R.id.btn_switch_account, "field 'mBtnSwitchAccount'", Button.class);
    // Kept so unbind() can remove the click listener after the target fields are nulled.
    mBtnSwitchAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchAccount();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The menu array comes from resources, not the view tree, so unbind() leaves it set.
    target.mSettingMenu = res.getStringArray(R.array.setting_menu);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // unbind() may run only once; clearing target below makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleToolbar = null;
    target.mRvSetting = null;
    target.mBtnSwitchAccount = null;

    mBtnSwitchAccountView.setOnClickListener(null);
    mBtnSwitchAccountView = null;
  }
}

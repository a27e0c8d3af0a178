package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.dravirix.ihome.R;

/**
 * Binds SettingActivity's views and switch-account click handler from source; a() undoes the view
 * bindings.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View mBtnSwitchAccountView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = b_2.a(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = b_2.a(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mRvSetting = b_2.a(source, R.id.rv_setting, "field 'mRvSetting'", RecyclerView.class);
    view = b_2.a(source, R.id.btn_switch_account, "field 'mBtnSwitchAccount' and method 'onSwitchAccount'");
    target.mBtnSwitchAccount = b_2.b(view, R.id.btn_switch_account, "field 'mBtnSwitchAccount'", Button.class);
    // Kept so a() can remove the click listener after the target fields are nulled.
    mBtnSwitchAccountView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onSwitchAccount();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The menu array comes from resources, not the view tree, so a() leaves it set.
    target.mSettingMenu = res.getStringArray(R.array.setting_menu);
  }

  @Override
  public void a() {
    SettingActivity target = this.target;
    // a() may run only once; clearing target below makes any second call throw.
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

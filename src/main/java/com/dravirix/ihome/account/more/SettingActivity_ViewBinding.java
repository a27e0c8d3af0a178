/*
 * Butter Knife binding for SettingActivity. It assigns the toolbar views, the settings list and
 * the switch-account button, and it routes clicks on that button to onSwitchAccount. It also loads
 * the settings menu string array into the activity. unbind clears the view fields and detaches the
 * click listener. The menu array is left in place.
 */
package com.dravirix.ihome.account.more;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept so unbind can reach the button and remove its listener after the activity's field is
   * nulled.
   */
  private View switchAccountView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mImgBackToolbar = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mImgBackToolbar'", ImageView.class);
    target.mRvSetting = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'mRvSetting'", RecyclerView.class);
    View view;
    // The view is looked up once and then cast, so the field and the click handler share the same
    // button instance.
    view = Utils.findRequiredView(source, R.id.btn_switch_account, "field 'mBtnSwitchAccount' and method 'onSwitchAccount'");
    target.mBtnSwitchAccount = Utils.castView(view, R.id.btn_switch_account, "field 'mBtnSwitchAccount'", Button.class);
    switchAccountView = view;
    // The debouncing listener ignores clicks that follow another click too quickly, so a double
    // tap starts onSwitchAccount only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchAccount();
      }
    });

    Context context = source.getContext();
    // This is a resource array rather than a view, so unbind does not clear it.
    target.mSettingMenu = context.getResources().getStringArray(R.array.setting_menu);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mImgBackToolbar = null;
    target.mRvSetting = null;
    target.mBtnSwitchAccount = null;

    // Removing the listener stops the button from holding the anonymous listener, which captures
    // the activity.
    switchAccountView.setOnClickListener(null);
    switchAccountView = null;
  }
}

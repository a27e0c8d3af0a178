/*
 * Butter Knife binding for WelcomeActivity. It assigns the pager, the indicator and both buttons
 * to the activity's fields, and routes clicks on either button to onViewClicked. Each button gets
 * a DebouncingOnClickListener, which suppresses rapid repeated clicks. The two button views are
 * also kept in fields so unbind() can detach their listeners.
 */
package com.dravirix.ihome.welcome.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.rd.PageIndicatorView;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Held so that unbind() can remove this button's click listener.
   */
  private View experienceView;

  private View jumpView;

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    target.mVpWelcome = Utils.findRequiredViewAsType(source, R.id.vp_welcome, "field 'mVpWelcome'", ViewPager.class);
    target.mPivWelcome = Utils.findRequiredViewAsType(source, R.id.piv_welcome, "field 'mPivWelcome'", PageIndicatorView.class);
    View view;
    // The view is found once and then cast separately, because it serves both as a field and as a
    // click source. The error text names both uses.
    view = Utils.findRequiredView(source, R.id.btn_experience_immediately, "field 'mBtnExperienceImmediately' and method 'onViewClicked'");
    target.mBtnExperienceImmediately = Utils.castView(view, R.id.btn_experience_immediately, "field 'mBtnExperienceImmediately'", TextView.class);
    experienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is captured as final, and the listener keeps the activity reachable until
        // unbind() detaches it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jump_main_page, "field 'mBtnJumpToMainPage' and method 'onViewClicked'");
    target.mBtnJumpToMainPage = Utils.castView(view, R.id.btn_jump_main_page, "field 'mBtnJumpToMainPage'", Button.class);
    jumpView = view;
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
    WelcomeActivity target = this.target;
    // Calling unbind() twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpWelcome = null;
    target.mPivWelcome = null;
    target.mBtnExperienceImmediately = null;
    target.mBtnJumpToMainPage = null;

    // Detaching the listeners drops their references to the activity before the saved views are
    // released.
    experienceView.setOnClickListener(null);
    experienceView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}

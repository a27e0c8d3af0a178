/*
 * Binds LoginActivity's views, click handlers and strings from a root view, and later undoes the
 * view binding. The constructor looks up each required view by id, casting it where a field is
 * typed. It keeps the clickable views in its own fields and gives each a debouncing click listener
 * that calls back into the activity. unbind releases these and may run only once; the string
 * fields it leaves set.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Only views that get a listener are kept here, so unbind can detach those listeners; plain
   * field views like mEtPhone are not stored.
   */
  private View viewSpecification;

  private View viewVerify;

  private View viewLogin;

  private View viewPhone;

  private View viewVerifyCode;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists or it is not an EditText; the quoted text names the
    // field in that error.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerify'", EditText.class);
    // Lookup and cast are split because this one view both fills a field and receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_specification, "field 'mTvSpecification' and method 'serviceContract'");
    target.mTvSpecification = Utils.castView(view, R.id.tv_specification, "field 'mTvSpecification'", TextView.class);
    viewSpecification = view;
    // The debouncing listener drops a rapid repeat tap, so serviceContract is not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.serviceContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_verify, "field 'mBtVerify' and method 'verify'");
    target.mBtVerify = Utils.castView(view, R.id.bt_verify, "field 'mBtVerify'", Button.class);
    viewVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verify();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'login'");
    target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    // ll_phone and rl_verify_code share onViewClicked, which gets the clicked view v so the
    // activity can tell them apart.
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_verify_code, "method 'onViewClicked'");
    viewVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Strings come from the root view's context, so they follow its current locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.login_emptyVerification = res.getString(R.string.login_emptyVerification);
    target.login_wrongMobile = res.getString(R.string.login_wrongMobile);
    target.login_wrongVerification = res.getString(R.string.login_wrongVerification);
    target.login_getVerification = res.getString(R.string.login_getVerification);
    target.login_successGetVerification = res.getString(R.string.login_successGetVerification);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is nulled next, a second unbind fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtVerify = null;
    target.mTvSpecification = null;
    target.mBtVerify = null;
    target.mBtLogin = null;

    // Each listener captures target, so detaching them stops these views from keeping the activity
    // alive.
    viewSpecification.setOnClickListener(null);
    viewSpecification = null;
    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewVerifyCode.setOnClickListener(null);
    viewVerifyCode = null;
  }
}

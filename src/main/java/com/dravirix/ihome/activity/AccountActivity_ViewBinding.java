/*
 * Wires AccountActivity's views and click handling once its layout exists. The constructor looks
 * up each required view in the source hierarchy and assigns it to the activity's fields. Clicks on
 * the edit, online service, feedback and call service views all go to the single onMoreClick
 * handler, which receives the clicked view and so can tell them apart. The four clickable views
 * are kept in fields so unbind can detach their listeners later. unbind clears the activity's
 * fields and those listeners; a second call throws.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.FixRecyclerView;
import com.dravirix.ihome.view.popupwindow.RoundConerView;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  private AccountActivity target;

  private View viewTvOnlineService;

  private View viewTvEdit;

  private View viewTvFeedback;

  private View viewTvCallService;

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    // The edit view is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and kept untyped for the listener; the description string names both uses
    // in the error for a missing view.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onMoreClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick(v);
      }
    });
    target.mRvMenuAccount = Utils.findRequiredViewAsType(source, R.id.rv_menu_account, "field 'mRvMenuAccount'", FixRecyclerView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_menu_account_avatar, "field 'mIvAvatar'", RoundConerView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_menu_account_phone, "field 'mTvPhoneNum'", TextView.class);
    target.mLlAccountHeader = Utils.findRequiredViewAsType(source, R.id.ll_account_header, "field 'mLlAccountHeader'", LinearLayout.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
    // This view and the next two have no field in the activity. They are looked up only to attach
    // the shared onMoreClick handler and to be remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_online_service, "method 'onMoreClick'");
    viewTvOnlineService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onMoreClick'");
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_service, "method 'onMoreClick'");
    viewTvCallService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // The target is copied to a local and the field is nulled first, so the rest of this method
    // can still use the activity while any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitleToolbar = null;
    target.mTvEdit = null;
    target.mRvMenuAccount = null;
    target.mIvAvatar = null;
    target.mTvPhoneNum = null;
    target.mLlAccountHeader = null;
    target.mTvUserId = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping it reachable.
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvOnlineService.setOnClickListener(null);
    viewTvOnlineService = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
    viewTvCallService.setOnClickListener(null);
    viewTvCallService = null;
  }
}

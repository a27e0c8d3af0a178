/*
 * Connects ManagerLocksActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields, then routes clicks on the back, select-all and
 * control-lock views to onClicks. unbind reverses this by nulling the fields and click listeners,
 * and it may run only once per binding.
 */
package com.dravirix.ihome.account.connectlock.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ManagerLocksActivity_ViewBinding implements Unbinder {
  private ManagerLocksActivity target;

  private View backView;

  private View selectAllView;

  private View controlLocksView;

  /**
   * Every lookup uses the required variants, which throw when the id is missing or the view has
   * the wrong type; the quoted text names the field or method in that error.
   */
  @UiThread
  public ManagerLocksActivity_ViewBinding(final ManagerLocksActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mRvLock = Utils.findRequiredViewAsType(source, R.id.rv_lock_list, "field 'mRvLock'", RecyclerViewEmptySupport.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_root, "field 'frameLayout'", FrameLayout.class);
    target.mLlBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_manager_bottom_toolbar, "field 'mLlBottomBar'", LinearLayout.class);
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
    target.mImgSelectAllTag = Utils.findRequiredViewAsType(source, R.id.img_select_tag, "field 'mImgSelectAllTag'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back_toolbar, "method 'onClicks'");
    // Each of the three clicked views is kept so unbind can remove its listener later.
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap runs onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_all_tag, "method 'onClicks'");
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_control_locks, "method 'onClicks'");
    controlLocksView = view;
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
    ManagerLocksActivity target = this.target;
    // target also serves as the bound flag: null means unbind already ran, so a second call fails
    // loudly instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.refreshLayout = null;
    target.mRvLock = null;
    target.mIvEmpty = null;
    target.mProgressLayout = null;
    target.frameLayout = null;
    target.mLlBottomBar = null;
    target.mTvSelectNum = null;
    target.mImgSelectAllTag = null;
    target.mEtSearch = null;

    // The listeners capture the activity, so removing them means the views no longer keep it
    // reachable after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    controlLocksView.setOnClickListener(null);
    controlLocksView = null;
  }
}

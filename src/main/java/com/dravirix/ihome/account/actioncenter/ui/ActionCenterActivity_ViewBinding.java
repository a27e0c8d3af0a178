package com.dravirix.ihome.account.actioncenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Fills the activity's bound views from the inflated layout, and clears them again in unbind().
 */
public class ActionCenterActivity_ViewBinding implements Unbinder {
  private ActionCenterActivity target;

  @UiThread
  public ActionCenterActivity_ViewBinding(ActionCenterActivity target, View source) {
    this.target = target;

    // Every @BindView field of the activity is set here and nulled in unbind(). A new field needs both
    // places.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLinearLayout.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mImgBackToolbar = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mImgBackToolbar'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mRvActionCenter = Utils.findRequiredViewAsType(source, R.id.rv_publish_owner, "field 'mRvActionCenter'", RecyclerViewEmptySupport.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.img_carport_empty, "field 'mEmptyView'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_root, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionCenterActivity target = this.target;
    // A second unbind() call throws, so the bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLayout = null;
    target.mTvTitleToolbar = null;
    target.mImgBackToolbar = null;
    target.refreshLayout = null;
    target.mRvActionCenter = null;
    target.mEmptyView = null;
    target.frameLayout = null;
  }
}

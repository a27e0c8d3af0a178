package com.dravirix.ihome.account.actioncenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.load.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.a.h;

/**
 * Fills the activity's bound views from the inflated layout, and clears them again in a().
 */
public class ActionCenterActivity_ViewBinding implements Unbinder {
  private ActionCenterActivity target;

  @UiThread
  public ActionCenterActivity_ViewBinding(ActionCenterActivity target, View source) {
    this.target = target;

    // Every @BindView field of the activity is set here and nulled in a(). A new field needs both
    // places.
    target.mProgressLayout = b.a(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLinearLayout.class);
    target.mTvTitleToolbar = b.a(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mImgBackToolbar = b.a(source, R.id.tv_back_toolbar, "field 'mImgBackToolbar'", ImageView.class);
    target.refreshLayout = b.a(source, R.id.refreshLayout, "field 'refreshLayout'", h.class);
    target.mRvActionCenter = b.a(source, R.id.rv_publish_owner, "field 'mRvActionCenter'", RecyclerViewEmptySupport.class);
    target.mEmptyView = b.a(source, R.id.img_carport_empty, "field 'mEmptyView'", ImageView.class);
    target.frameLayout = b.a(source, R.id.frame_root, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void a() {
    ActionCenterActivity target = this.target;
    // A second a() call throws, so the bindings can be released only once.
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

/*
 * Connects QueryByTimeActivity's annotated fields to views found by id under the source view, and
 * routes clicks from seven views to the activity's single onClick method. The constructor fills
 * fields and installs the listeners. unbind later nulls every field and removes each listener; the
 * view references are kept only so that it can do this.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class QueryByTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private QueryByTimeActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the six view fields
   * below.
   */
  private View viewRightToolbar;

  private View viewImgRightToolbar;

  private View viewSelectAll;

  private View viewBackToolbar;

  private View viewQueryLayout;

  private View viewDelete;

  private View viewModify;

  @UiThread
  public QueryByTimeActivity_ViewBinding(final QueryByTimeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, and names the field in the
    // message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'mTvRightToolbar' and method 'onClick'");
    target.mTvRightToolbar = Utils.castView(view, R.id.tv_right_toolbar, "field 'mTvRightToolbar'", TextView.class);
    viewRightToolbar = view;
    // Debounced, so clicks that follow in quick succession are ignored and a double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the right text above, the toolbar icon is both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.img_right_toolbar, "field 'mImgRightToolbar' and method 'onClick'");
    target.mImgRightToolbar = Utils.castView(view, R.id.img_right_toolbar, "field 'mImgRightToolbar'", ImageView.class);
    viewImgRightToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mRvTimeList = Utils.findRequiredViewAsType(source, R.id.rv_publish_owner, "field 'mRvTimeList'", RecyclerViewEmptySupport.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_carport_empty, "field 'mImageView'", ImageView.class);
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit_layout, "field 'mLlEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'mCbAllSelect' and method 'onClick'");
    target.mCbAllSelect = Utils.castView(view, R.id.cb_select_all, "field 'mCbAllSelect'", CheckBox.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvQuery = Utils.findRequiredViewAsType(source, R.id.tv_query_time, "field 'mTvQuery'", TextView.class);
    target.mLlQueryMain = Utils.findRequiredViewAsType(source, R.id.ll_query_main, "field 'mLlQueryMain'", LinearLayout.class);
    // The back button and the views after it are click sources only, with no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_back_toolbar, "method 'onClick'");
    viewBackToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_query_layout, "method 'onClick'");
    viewQueryLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onClick'");
    viewModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryByTimeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRightToolbar = null;
    target.mImgRightToolbar = null;
    target.refreshLayout = null;
    target.mRvTimeList = null;
    target.mImageView = null;
    target.mLlEdit = null;
    target.mCbAllSelect = null;
    target.mTvQuery = null;
    target.mLlQueryMain = null;

    // Removing each listener drops its reference to the activity, so the activity can be released.
    viewRightToolbar.setOnClickListener(null);
    viewRightToolbar = null;
    viewImgRightToolbar.setOnClickListener(null);
    viewImgRightToolbar = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewBackToolbar.setOnClickListener(null);
    viewBackToolbar = null;
    viewQueryLayout.setOnClickListener(null);
    viewQueryLayout = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewModify.setOnClickListener(null);
    viewModify = null;
  }
}

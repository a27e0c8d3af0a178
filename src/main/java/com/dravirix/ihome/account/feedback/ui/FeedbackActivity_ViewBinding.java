/*
 * Connects FeedbackActivity's annotated view fields to the layout and routes commit-button clicks
 * to onCommitClicked. The constructor resolves each required view by id and fails with the field
 * name when one is missing or of the wrong type. unbind reverses this exactly once, nulling every
 * field and removing the commit listener. The commit button is the only view given a listener
 * here; the back icon's listener is set by the activity itself.
 */
package com.dravirix.ihome.account.feedback.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.FixRecyclerView;
import com.dravirix.ihome.view.MyGridView;
import com.dravirix.ihome.view.load.ProgressLinearLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View commitButtonView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mImgBackToolbar = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mImgBackToolbar'", ImageView.class);
    // The commit button is both a bound field and a click source, so it is looked up once, then
    // cast, and that same view receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_cs_commit, "field 'mBtnCommit' and method 'onCommitClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_cs_commit, "field 'mBtnCommit'", Button.class);
    commitButtonView = view;
    // Debouncing drops repeat taps that arrive in quick succession, on top of the activity
    // disabling the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClicked();
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_cs_note, "field 'mEtRemark'", EditText.class);
    target.mRvFeedImg = Utils.findRequiredViewAsType(source, R.id.rv_feedback_img, "field 'mRvFeedImg'", FixRecyclerView.class);
    target.mImgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'mImgAdd'", ImageView.class);
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
    target.mGvFeedList = Utils.findRequiredViewAsType(source, R.id.gv_feed_back, "field 'mGvFeedList'", MyGridView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'mProgressLayout'", ProgressLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Calling unbind twice throws, because target was cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so the guard above sees the cleared state even if a
    // later step throws.
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mImgBackToolbar = null;
    target.mBtnCommit = null;
    target.mEtRemark = null;
    target.mRvFeedImg = null;
    target.mImgAdd = null;
    target.mTvLimit = null;
    target.mGvFeedList = null;
    target.mProgressLayout = null;

    commitButtonView.setOnClickListener(null);
    commitButtonView = null;
  }
}

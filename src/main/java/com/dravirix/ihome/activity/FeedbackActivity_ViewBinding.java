/*
 * Binds FeedbackActivity's views by id, routes taps on the commit button to onCommitClicked, and
 * undoes both in unbind. The commit view is looked up once, cast into mBtnCommit, and also kept in
 * mCommitView, because its listener is removed through the view itself. DebouncingOnClickListener
 * drops a tap that arrives right after another, which helps keep a quick double tap from sending
 * two feedback requests.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity mTarget;

  private View mCommitView;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    mTarget = target;

    target.mTbCustomerServer = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mTbCustomerServer'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType so the same
    // View can both fill the field and take the listener.
    view = Utils.findRequiredView(source, R.id.btn_cs_commit, "field 'mBtnCommit' and method 'onCommitClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_cs_commit, "field 'mBtnCommit'", Button.class);
    // Kept so that unbind() can detach the click listener later.
    mCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClicked();
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_cs_note, "field 'mEtRemark'", EditText.class);
    target.mCbCsAccount = Utils.findRequiredViewAsType(source, R.id.cb_cs_account, "field 'mCbCsAccount'", CheckBox.class);
    target.mCbCsFinance = Utils.findRequiredViewAsType(source, R.id.cb_cs_finance, "field 'mCbCsFinance'", CheckBox.class);
    target.mCbCsHardware = Utils.findRequiredViewAsType(source, R.id.cb_cs_hardware, "field 'mCbCsHardware'", CheckBox.class);
    target.mCbCsOther = Utils.findRequiredViewAsType(source, R.id.cb_cs_other, "field 'mCbCsOther'", CheckBox.class);
    target.mCbCsParking = Utils.findRequiredViewAsType(source, R.id.cb_cs_parking, "field 'mCbCsParking'", CheckBox.class);
    target.mCbCsProperty = Utils.findRequiredViewAsType(source, R.id.cb_cs_property, "field 'mCbCsProperty'", CheckBox.class);
    target.mCbCsStaff = Utils.findRequiredViewAsType(source, R.id.cb_cs_staff, "field 'mCbCsStaff'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = mTarget;
    // Calling unbind twice throws, since mTarget is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mTbCustomerServer = null;
    target.mTvTitleToolbar = null;
    target.mBtnCommit = null;
    target.mEtRemark = null;
    target.mCbCsAccount = null;
    target.mCbCsFinance = null;
    target.mCbCsHardware = null;
    target.mCbCsOther = null;
    target.mCbCsParking = null;
    target.mCbCsProperty = null;
    target.mCbCsStaff = null;

    // The listener is removed through the stored view, not mBtnCommit, which is already null at
    // this point.
    mCommitView.setOnClickListener(null);
    mCommitView = null;
  }
}

/*
 * Screen for requesting an invoice, with a toolbar holding two switch labels, electronic and
 * paper, that swap the matching fragment into the fl_invoice container. start launches it with the
 * fee as an extra. onCreate sets up the toolbar and, on a fresh start only, adds the electronic
 * fragment. A tap on either label then restyles both labels and replaces the container's fragment.
 * Both fragments are created once per activity instance and reused on each switch.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.fragment.ElectronicInvoiceFragment;
import com.dravirix.ihome.fragment.PaperInvoiceFragment;

public class MakeInvoiceActivity extends BaseActivity {

  private static final String TAG = MakeInvoiceActivity.class.getSimpleName();

  @BindView(R.id.toolbar_center)
  Toolbar mToolbar;

  @BindView(R.id.tv_left_text)
  TextView mTitleLeft;

  @BindView(R.id.tv_right_text)
  TextView mTitleRight;

  ElectronicInvoiceFragment electronicInvoiceFragment = new ElectronicInvoiceFragment();
  PaperInvoiceFragment paperInvoiceFragment = new PaperInvoiceFragment();

  private FragmentTransaction fragmentTransaction;

  /**
   * Stores the fee as a double extra under the key "invoiceFee"; ctx should be an Activity, since
   * no new-task flag is added to the intent.
   */
  public static void start(Context ctx, double invoiceFee) {
    Intent i = new Intent(ctx, MakeInvoiceActivity.class);
    i.putExtra("invoiceFee", invoiceFee);
    ctx.startActivity(i);
  }

  private void setupFragments() {
    fragmentTransaction = getSupportFragmentManager().beginTransaction();
    // Uses add rather than replace because the container starts empty; commit is asynchronous, so
    // the fragment appears once the transaction runs.
    fragmentTransaction.add(R.id.fl_invoice, electronicInvoiceFragment).commit();

  }

  private void setupToolbar() {
    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      // The title is hidden because the two switch labels take its place; the up arrow goes to the
      // navigation listener below, which only finishes the activity.
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    mTitleLeft.setText(getString(R.string.electronic_invoice));
    mTitleRight.setText(getString(R.string.paper_invoice));

    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_make_invoice;
  }

  @Override
  protected String getActivityTag() {
    return TAG;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setupToolbar reads mToolbar and both title views, so they must already be bound when it
    // runs.
    setupToolbar();
    // On recreation the fragment manager restores the fragment already in fl_invoice, so adding it
    // again would stack a second one.
    if (savedInstanceState == null) {
      setupFragments();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @OnClick({R.id.tv_left_text, R.id.tv_right_text})
  public void onSwitchClicked(View view) {
    // Each case highlights the tapped label with the theme color and its rounded background, turns
    // the other white and clears its background, then replaces the container's fragment; tapping
    // the label that is already selected repeats the same replace.
    switch (view.getId()) {
      case R.id.tv_left_text:
        mTitleLeft.setTextColor(ContextCompat.getColor(mContext, R.color.theme_start_color));
        mTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTitleLeft.setBackgroundResource(R.drawable.bg_round_switch_left_toolbar);
        mTitleRight.setBackground(null);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_invoice, electronicInvoiceFragment).commit();
        break;
      case R.id.tv_right_text:
        mTitleLeft.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.theme_start_color));
        mTitleLeft.setBackground(null);
        mTitleRight.setBackgroundResource(R.drawable.bg_round_switch_right_toolbar);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_invoice, paperInvoiceFragment).commit();
        break;
    }
  }
}

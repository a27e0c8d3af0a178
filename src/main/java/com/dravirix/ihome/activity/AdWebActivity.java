/*
 * Loads a URL passed in the "adUrl" intent extra into a ProgressWebView under a toolbar with an
 * empty title. onCreate reads the extra and then runs init, which sets up the toolbar before
 * loading the page. Both the toolbar's up arrow and the system back key go through onBackPressed,
 * which starts MainActivity before closing this screen.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.main.MainActivity;
import com.dravirix.ihome.view.ProgressWebView;

public class AdWebActivity extends BaseActivity {

  private static final String TAG = AdWebActivity.class.getSimpleName();

  @BindView(R.id.toolbar_center)
  Toolbar mToolbar;

  @BindView(R.id.tv_title_toolbar)
  TextView mTvTitleToolbar;

  @BindView(R.id.pwv_web_contract)
  ProgressWebView mProgressWebView;

  private String adUrl;

  public static void start(Context context, String adUrl) {
    Intent starter = new Intent(context, AdWebActivity.class);
    // The key must match the one read in onCreate.
    starter.putExtra("adUrl", adUrl);
    context.startActivity(starter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_service_contract;
  }

  @Override
  protected String getPageName() {
    return TAG;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read after super.onCreate so the views used by init are already set up.
    adUrl = getIntent().getStringExtra("adUrl");
    init();
  }

  private void init() {
    initToolbar();
    initContent();
  }

  private void initContent() {
    loadAdUrl();
  }

  private void loadAdUrl() {
    // With no extra the web view is left empty.
    if (adUrl != null) {
      mProgressWebView.loadPage(adUrl);
    }
  }

  private void initToolbar() {
    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    mTvTitleToolbar.setText("");
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  @Override
  public void onBackPressed() {
    // MainActivity is started first, then the default back handling finishes this screen.
    MainActivity.start(context);
    super.onBackPressed();
  }
}

/*
 * Shows a toolbar with a back arrow and a page title, and loads one fixed web address from the app
 * configuration into a web view that shows progress while the page loads.
 */
package com.dravirix.ihome.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.util.AppConfig;
import com.dravirix.ihome.view.ProgressWebView;

/**
 * 推荐惊喜页面
 */

public class RecommendPrizeActivity extends BaseActivity {

    private static final String TAG = RecommendPrizeActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.pwv_web_recommended_prizes)
    ProgressWebView mProgressWebView;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_prize;
    }

    @Override
    protected String getTagName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after super.onCreate, so binding must be done by then.
        super.onCreate(savedInstanceState);
        initScreenViews();
    }

    private void initScreenViews() {
        setupToolbar();
        initWebView();
    }

    private void initWebView() {
        loadUrl();
    }

    private void loadUrl() {
        // The address is a constant, so the page loads again from the start each time the activity
        // is created.
        String url = AppConfig.RECOMMEND_PRIZE_URL;
        mProgressWebView.loadUrl(url);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The built-in title is turned off so that only the text set in mTvTitleToolbar
            // appears.
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        mTvTitleToolbar.setText(getString(R.string.recommended_prizes));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}

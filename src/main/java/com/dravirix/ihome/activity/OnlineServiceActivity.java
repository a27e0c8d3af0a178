/*
 * Shows an online customer-service chat inside a WebView under a toolbar titled "在线客服"; the back
 * arrow finishes the activity. onCreate sets up the toolbar, then loads a fixed chat page. It
 * installs a client that keeps every followed link inside the same WebView, and enables
 * JavaScript, wide viewport and automatic image loading. On destroy the WebView is blanked,
 * detached from its parent and destroyed before the superclass runs.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;

public class OnlineServiceActivity extends com.dravirix.ihome.activity.BaseActivity {

    private static final String TAG = OnlineServiceActivity.class.getSimpleName();
    @BindView(R.id.wv_online_service)
    WebView mWvOnlineService;
    @BindView(R.id.toolbar_center)
    Toolbar mTbOnlineService;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, OnlineServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls use fields bound with BindView, so they must follow super.onCreate.
        setupToolbar();
        loadWebPage();
    }

    private void setupToolbar() {
        setSupportActionBar(mTbOnlineService);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText("在线客服");
        mTbOnlineService.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadWebPage() {
        mWvOnlineService.loadUrl("https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID");
        mWvOnlineService.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this view and returning true stops the system from handing
                // it to an external browser.
                view.loadUrl(url);
                return true;
            }
        });
        configWebSettings();
    }

    private void configWebSettings() {
        WebSettings webSettings = mWvOnlineService.getSettings();
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport lets the page's viewport meta tag decide the layout width.
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadsImagesAutomatically(true);

    }

    /**
     * 移除WebView
     */
    @Override
    protected void onDestroy() {
        if (mWvOnlineService != null) {
            // Loading empty HTML first stops the current page before the view is torn down.
            mWvOnlineService.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWvOnlineService.clearHistory();
            ((ViewGroup) mWvOnlineService.getParent()).removeView(mWvOnlineService);
            // The view is detached from its parent before destroy, because a destroyed WebView
            // must not stay attached to a window.
            mWvOnlineService.destroy();
            // Nulling the field makes the null check skip this block on any later pass.
            mWvOnlineService = null;
        }
        super.onDestroy();
    }
}

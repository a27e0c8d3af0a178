/*
 * Shows a message's web page. start puts the URL into the Intent, and initData reads it back and
 * then configures and loads the WebView, with JavaScript on, a wide viewport and overview fit. A
 * progress bar tracks loading: it shows when a page starts or while progress is below 100, and
 * hides on finish. Returning false from the URL overrides lets each link load in this same
 * WebView.
 */
package com.dravirix.ihome.account.message.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;

public class MsgDetailActivity extends BaseActivity {

    private static final String TAG = MsgDetailActivity.class.getSimpleName();

    @BindView(R.id.wb_msg_activity)
    WebView mMsgWebView;
    @BindView(R.id.msg_web_pb)
    ProgressBar mMsgWebViewPb;

    // url
    private String url;

    // webview max progress
    private int maxProgress = 100;

    /**
     * The extra key must match the one read in initData, or url arrives as null.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("MESSAGECENTERACTIVITYURL", url);
        context.startActivity(intent);
    }

    private void initWebView() {
        WebSettings webSettings = mMsgWebView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setLoadsImagesAutomatically(true);
        mMsgWebView.setWebViewClient(new MsgWebViewClient());
        // A missing extra leaves the WebView blank, but both clients are still installed.
        if (url != null) {
            mMsgWebView.loadUrl(url);
        }
        mMsgWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only exactly 100 hides the bar; any lower value shows it at that progress. For
                // example, 45 shows the bar at 45.
                if (newProgress == maxProgress) {
                    mMsgWebViewPb.setVisibility(View.GONE);
                } else {
                    mMsgWebViewPb.setVisibility(View.VISIBLE);
                    mMsgWebViewPb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("MESSAGECENTERACTIVITYURL");
        initWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msgdetail;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * Shows the bar on page start and hides it on finish, separately from the progress callbacks,
     * so the bar appears again whenever a followed link begins loading.
     */
    class MsgWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            mMsgWebViewPb.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mMsgWebViewPb.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * On API 21 and later this overload is the one called. Returning false lets the WebView
         * load the request itself, and since super is not called, the String overload below is not
         * reached on those versions.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }
    }

}

/*
 * Shows one action center entry as a web page, loading the URL passed in the "action_url" extra.
 * onViewReady configures the WebView with JavaScript and DOM storage on and the cache bypassed. It
 * exposes a JsInterface under the name "JsCallNative", so the page can close the activity. The
 * page's close call reaches finish() through a Handler message, which moves the work from the
 * JavaScript bridge thread to the main thread. Closing also happens through the toolbar back view
 * or the back key once the page history is used up.
 */
package com.dravirix.ihome.account.actioncenter.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.view.webview.ProgressWebView;

public class ActionCenterInfoActivityH5 extends BaseActivity {

    private static final String TAG = ActionCenterInfoActivityH5.class.getSimpleName();

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.pwv_web_parking_info)
    ProgressWebView webView;

    private String url;

    @Override
    protected void onViewReady() {
        mTvTitleToolbar.setText("活动详情");
        // Null if the extra is missing, and that value goes straight to loadUrl.
        url=getIntent().getStringExtra("action_url");
        webView.setShowProgressbar(true);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE fetches each resource from the network rather than from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // Page scripts call JsCallNative.close(). Only methods marked @JavascriptInterface are
        // exposed.
        webView.addJavascriptInterface(new JsInterface(this), "JsCallNative");

        webView.setOnWebCallBack(new ProgressWebView.WebCallListener() {
            @Override
            public void onPageFinished() {

            }

            @Override
            public void onReceivedTitle(String title) {

            }

            @Override
            public void onUrlLoading(String url) {

            }
        });

        // back key navigates inside the page history first
        webView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
            // Returning false lets other key events, and back with no history left, reach the
            // activity as usual.
            return false;
        });

        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action_center_h5;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @OnClick({R.id.tv_back_toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_toolbar:
                finish();
                break;
        }
    }

    public class JsInterface {

        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void close() {
            // Bridge methods run on a WebView background thread, so the call sends message 1 to
            // the handler instead of calling finish() here.
            handler.sendEmptyMessage(1);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    finish();
                    break;
            }
        }
    };

}

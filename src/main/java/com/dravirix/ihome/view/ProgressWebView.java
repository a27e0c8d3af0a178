/*
 * A thin subclass of the webview package's ProgressWebView that only adds loadPage; the
 * constructors pass their arguments through.
 */
package com.dravirix.ihome.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The progress WebView of the plain web pages (ad, contracts): loadPage opens a page with
 * JavaScript on.
 */
public class ProgressWebView extends com.dravirix.ihome.view.webview.ProgressWebView {

    public ProgressWebView(Context context) {
        super(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadPage(String url) {
        // Set before loadUrl so the page's scripts run on its first load.
        getSettings().setJavaScriptEnabled(true);
        loadUrl(url);
    }
}

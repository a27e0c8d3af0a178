/*
 * Loads every link in the same WebView and returns true, so no outside browser opens.
 */
package com.dravirix.ihome.util.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages of the online-service chat in its WebView.
 */
public class ChatWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}

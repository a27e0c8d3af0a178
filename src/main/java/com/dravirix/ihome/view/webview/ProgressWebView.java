/*
 * Adds a horizontal progress bar as a child at the top of a WebView, driven by the chrome client's
 * progress, and installs a web view client that keeps every link inside this view. Both clients
 * pass page events to one optional WebCallListener. A later setWebViewClient or setWebChromeClient
 * would replace them and drop these relays and the progress updates.
 */
package com.dravirix.ihome.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top edge while a page loads. The pages it opens stay
 * in it, and a WebCallListener hears of their start, end, title and links.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;
    private boolean showProgressbar = true;
    private WebCallListener webCallListener;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Three density-independent pixels converted to pixels and truncated, so density 2.0 gives
        // 6 px and 1.5 gives 4 px.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // WebView lays out its children with AbsoluteLayout parameters, and x 0, y 0 pins the bar
        // to the top-left of the content.
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        progressBar.setVisibility(GONE);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (webCallListener != null) {
                    webCallListener.onUrlLoading(url);
                }
                // Every URL is loaded again in this view, and returning true tells WebView this
                // override handled it; the listener hears of the link before the load starts.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each event goes out under both of the listener's names, so a screen may override
                // either one.
                if (webCallListener != null) {
                    webCallListener.onStart();
                    webCallListener.onPageStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webCallListener != null) {
                    webCallListener.onPageFinished();
                    webCallListener.onPageFinished(url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is shown only while progress is below 100 and showing is on; progress 40
                // shows it, 100 hides it.
                progressBar.setVisibility(showProgressbar && newProgress < 100 ? VISIBLE : GONE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (webCallListener != null) {
                    webCallListener.onReceivedTitle(title);
                }
            }
        });
    }

    public void setShowProgressbar(boolean showProgressbar) {
        this.showProgressbar = showProgressbar;
        // Turning showing back on changes nothing until the next progress change sets the
        // visibility again.
        if (!showProgressbar) {
            progressBar.setVisibility(GONE);
        }
    }

    public void setOnWebCallBack(WebCallListener listener) {
        this.webCallListener = listener;
    }

    /**
     * Each screen overrides the calls it wants. onCall and onResult are for answers that page
     * script hands to the screen; the view itself makes neither call.
     */
    public abstract static class WebCallListener {
        public void onStart() {
        }

        public void onPageStart() {
        }

        public void onPageFinished() {
        }

        public void onPageFinished(String url) {
        }

        public void onReceivedTitle(String title) {
        }

        public void onUrlLoading(String url) {
        }

        public void onCall(String url) {
        }

        public void onResult(String result) {
        }
    }
}

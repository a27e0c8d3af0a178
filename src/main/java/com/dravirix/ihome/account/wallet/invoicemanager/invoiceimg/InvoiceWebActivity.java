/*
 * Shows an invoice PDF by loading a bundled pdf.js viewer page into a WebView. The caller passes a
 * path through start(), and setupViews configures the WebView. It then runs PdfLoader.load on a
 * worker thread and returns to the UI thread to point the viewer at the result. Script in the page
 * can close the screen through the "android" bridge.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoiceimg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;

public class InvoiceWebActivity extends BaseActivity{

    @BindView(R.id.webview)
    WebView pdfViewerWeb;

    /**
     * The path travels in the "pdf" extra, the only key setupViews reads back.
     */
    public static void start(Context context,String pdf){
        Intent intent = new Intent(context,InvoiceWebActivity.class);
        intent.putExtra("pdf",pdf);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_web;
    }

    @Override
    protected void setupViews() {
        final String pdfPath = getIntent().getStringExtra("pdf");
        WebSettings webSettings = pdfViewerWeb.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Script in the viewer page sees this object as window.android and can call only its
        // @JavascriptInterface methods.
        pdfViewerWeb.addJavascriptInterface(new JsInterface(), "android");
        pdfViewerWeb.setWebChromeClient(new WebChromeClient());
        pdfViewerWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Any file: URL outside the bundled assets is consumed without loading. Every
                // other URL, asset pages included, is loaded in this same WebView instead of an
                // external app.
                if (s != null && s.regionMatches(true, 0, "file:", 0, 5)
                        && !s.startsWith("file:///android_asset/")) {
                    return true;
                }
                webView.loadUrl(s);
                return true;
            }
        });
        // PdfLoader.load runs off the main thread, and the WebView may only be touched on the UI
        // thread, hence the runOnUiThread hop.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = PdfLoader.load(pdfPath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Below KitKat nothing is loaded and the WebView stays blank.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // Uri.encode percent-encodes the result so characters such as & or ?
                            // stay inside the file query parameter.
                            pdfViewerWeb.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode(url));
                        }
                    }
                });
            }
        }).start();
    }


    public class JsInterface {
        @JavascriptInterface
        public void back() {
            InvoiceWebActivity.this.finish();
        }
    }
}

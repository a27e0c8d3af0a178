/*
 * Shows a message's web page in a WebView, with a progress bar and a title bar whose left button
 * closes the screen. start passes the URL as an intent extra. onCreate reads it, hooks up the
 * title bar, then configures the WebView and loads the URL if one is present. A WebViewClient and
 * a WebChromeClient both drive the progress bar, showing it while loading and hiding it when the
 * page finishes or progress reaches 100.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.view.AiYiTitleBar;

public class MsgDetailActivity extends BaseActivity implements AiYiTitleBar.TitleClickListener {
  private static final String TAG = MsgDetailActivity.class.getSimpleName();
  /**
   * Null when the activity was started without the extra, in which case nothing is loaded.
   */
  private String url;

  @BindView(R.id.wb_msg_activity)
  WebView mMsgWebView;

  @BindView(R.id.msg_web_pb)
  ProgressBar mMsgWebViewPb;

  @BindView(R.id.msg_title_bar)
  AiYiTitleBar mMsgTitleBar;

  /**
   * The extra key must match the one read in readUrlFromIntent, or url stays null and the WebView
   * stays blank.
   */
  public static void start(Context context,String url){
    Intent intent = new Intent(context,MsgDetailActivity.class);
    intent.putExtra("MESSAGECENTERACTIVITYURL",url);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_msgdetail;
  }

  @Override
  protected String getPageTag() {
    return TAG;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    LogUtil.log(TAG, TAG);
    setup();
  }


  private void setup (){
    readUrlFromIntent();
    setupTitleBar();
    configureWebView();
  }

  private void readUrlFromIntent(){
    url = getIntent().getStringExtra("MESSAGECENTERACTIVITYURL");
  }

  private void configureWebView() {
    WebSettings webSettings = mMsgWebView.getSettings();
    webSettings.setJavaScriptEnabled(Boolean.TRUE);
    webSettings.setUseWideViewPort(true);
    // Wide viewport with overview mode scales the page to the screen width, and zoom is off so
    // that scale stays fixed.
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setSupportZoom(false);
    webSettings.setLoadsImagesAutomatically(true);

    mMsgWebView.setWebViewClient(new DetailWebViewClient());
    if (url != null) {
      mMsgWebView.loadUrl(url);
    }
    mMsgWebView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView webView, int progress) {
        // 100 means loaded; any lower value shows the bar and sets it, so progress 40 shows the
        // bar at value 40.
        if (progress == 100) {
          mMsgWebViewPb.setVisibility(View.GONE);
        } else {
          mMsgWebViewPb.setVisibility(View.VISIBLE);
          mMsgWebViewPb.setProgress(progress);
        }
        super.onProgressChanged(webView, progress);
      }
    });
  }

  private void setupTitleBar() {
    mMsgTitleBar.setTitleClickListener(this);
  }


  @Override
  public void onTitleLeftClick() {
    finish();
  }

  @Override
  public void onTitleRightClick() {

  }

  class DetailWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
      if (Build.VERSION.SDK_INT >= 21) {
      }
      return Boolean.FALSE;
    }

    /**
     * This overload loads links inside this WebView itself instead of handing them to another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
      webView.loadUrl(url);
      return Boolean.FALSE;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
      // The bar is shown at the start of every page load, including links followed inside the
      // view.
      mMsgWebViewPb.setVisibility(View.VISIBLE);
      super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
      mMsgWebViewPb.setVisibility(View.GONE);
      super.onPageFinished(webView, url);
    }
  }
}

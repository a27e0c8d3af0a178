/*
 * Shows a parking lot's detail page in a web view and lets the page call back into the app. Page
 * scripts reach NaviJsInterface under the name JsCallNative, and its methods turn each call into a
 * message for handler. Message what 1 closes the screen, and what 2 carries a latitude/longitude
 * pair and starts GPS navigation to it. onViewReady sets up the web view and builds the page URL
 * from the park_id extra and the last known location. onCreate sets the toolbar title after the
 * base class's onCreate has run.
 */
package com.dravirix.ihome.main.reserve.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.navi.model.NaviLatLng;
import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.main.MainActivity;
import com.dravirix.ihome.main.map.navi.GpsNavigateActivity;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.view.webview.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ParkingInfoActivityH5 extends BaseActivity {

    /**
     * Also reported as the page name by getPageName.
     */
    private static final String logTag = ParkingInfoActivityH5.class.getSimpleName();
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.pwv_web_parking_info)
    ProgressWebView webView;
    private int parkId;
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so script
     * callbacks arriving on the web view's own thread finish or start activities on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    finish();
                    break;
                case 2:
                    try {
                        // obj is the two-element array built by getNavi, latitude first:
                        // getNavi(31.2, 121.5) arrives as {"31.2", "121.5"} and is parsed back to
                        // doubles.
                        String[] value = (String[]) msg.obj;
                        double lat = Double.valueOf(value[0]);
                        double lng = Double.valueOf(value[1]);
                        // Handed to GpsNavigateActivity as an intent extra under the key "target".
                        NaviLatLng target = new NaviLatLng(lat, lng);
                        Intent intent = new Intent(context, GpsNavigateActivity.class);
                        intent.putExtra("target", target);
                        startActivity(intent);

                        // Counts a count_navi_click analytics event tagged with a fixed source
                        // label; 10 is only the map's initial capacity.
                        HashMap<String, String> map = new HashMap<>(10);
                        map.put("source", "搜索结果");
                        MobclickAgent.onEvent(context, "count_navi_click", map);
                    } catch (Exception e) {
                        // malformed coordinates from the page are ignored
                    }
                    break;
            }
        }
    };

    @Override
    protected void onViewReady() {
        webView.setShowProgressbar(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Only the @JavascriptInterface methods of NaviJsInterface, close and getNavi, are
        // callable from page scripts through this name.
        webView.addJavascriptInterface(new NaviJsInterface(this), "JsCallNative");
        // All three callbacks are empty, so page start, finish and title changes have no effect
        // here.
        webView.setOnWebCallBack(new ProgressWebView.WebCallListener() {
            @Override
            public void onPageStart() {

            }

            @Override
            public void onPageFinished(String url) {

            }

            @Override
            public void onReceivedTitle(String title) {

            }
        });
        // Returns true only on key-down of Back while the web view has history, so Back first
        // steps back through pages; otherwise it returns false and the activity handles Back
        // itself.
        webView.setOnKeyListener((view, keyCode, event) -> {
            boolean isBack = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                isBack = true;
            }
            return isBack;
        });

        // A missing park_id extra falls back to 0.
        parkId = getIntent().getIntExtra("park_id", 0);
        // With no last location the URL is never built and the web view loads nothing.
        if (MainActivity.lastLocation == null)
            return;
        // For example, park id 12 at lng 121.5, lat 31.2 appends
        // parkingDetails.html?&type=<env>&parklot_id=12&lng=121.5&lat=31.2 to the base URL.
        String url = ApiConfig.h5BaseUrl + "parkingDetails.html?&type=" + ApiConfig.env + "&parklot_id=" + parkId + "&lng=" + MainActivity.lastLocation.getLongitude() + "&lat=" + MainActivity.lastLocation.getLatitude();
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_info_h5;
    }

    @Override
    protected String getPageName() {
        return logTag;
    }

    @OnClick({R.id.tv_back_toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_toolbar:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTvTitleToolbar.setText("车场详情");
    }

    public class NaviJsInterface {

        private Context context;

        public NaviJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void close() {
            // Posts what 1 rather than calling finish here, because script calls run on the web
            // view's thread, not the UI thread.
            handler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void getNavi(double lat, double lng) {
            // The pair is joined as "lat,lng" and split back into a String array, the form that
            // the what 2 case parses.
            String value = lat + "," + lng;
            Message message = handler.obtainMessage();
            String[] array = value.split(",");
            message.obj = array;
            message.what = 2;
            handler.sendMessage(message);
        }
    }
}

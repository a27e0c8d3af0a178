/*
 * Shows a coupon-picking web page inside a ProgressWebView and returns the user's choice to the
 * calling screen as a "couponInfo" result extra. initViews reads couponId and orderId from the
 * launching Intent, configures the WebView, and loads a page whose query string carries the
 * environment, user id, coupon id and order id. The page calls back through JsBridge, whose
 * methods post messages to the handler so that finish and setResult run on the main thread. The
 * toolbar's right button returns a fixed "0,0" value without going through the page.
 */
package com.dravirix.ihome.account.coupon.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.view.webview.ProgressWebView;

public class CouponActivityH5 extends BaseActivity {

    private static final String TAG = CouponActivityH5.class.getSimpleName();
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_right_toolbar)
    TextView mTvRightToolbar;
    @BindView(R.id.pwv_web_parking_info)
    ProgressWebView webView;
    /**
     * Defaults to 0 when the extra is missing, so only an explicit -1 from the caller hides the
     * right toolbar button.
     */
    private int couponId;//初始优惠券id
    private int orderId;//订单号

    @Override
    protected void initViews() {
        mTvTitleToolbar.setText("我的卡券");
        mTvRightToolbar.setText("不使用");
        couponId = getIntent().getIntExtra("couponId",0);
        // Defaults to -1 when absent and is passed into the page URL unchanged.
        orderId = getIntent().getIntExtra("orderId",-1);
        //优惠券id为-1时右上角"不使用"字体不显示
        if(couponId != -1){
            mTvRightToolbar.setVisibility(View.VISIBLE);
        }else{
            mTvRightToolbar.setVisibility(View.GONE);
        }
        webView.setShowProgressbar(true);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must stay enabled for the page to reach the JsCallNative bridge registered
        // below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        //开启数据库缓存api功能
        webSettings.setDatabaseEnabled(true);
        // Exposes JsBridge to page scripts under the name JsCallNative; only its
        // @JavascriptInterface methods can be called from JavaScript.
        webView.addJavascriptInterface(new JsBridge(this), "JsCallNative");
        webView.setOnWebCallBack(new ProgressWebView.WebCallListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCall(String url) {

            }

            @Override
            public void onResult(String result) {

            }
        });
        // The hardware back key steps back through web history first. Returning false when there
        // is no history passes the key on, so the activity closes as usual.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if( event.getAction() == KeyEvent.ACTION_DOWN ){
                //返回键时网页可后退则后退
                if( keyCode == KeyEvent.KEYCODE_BACK){
                    if(webView.canGoBack()){
                        webView.goBack();
                        return true;
                    }
                }
            }
            return false;
        });
        // Example: with couponId 5 and orderId 12 the query ends in "&couponId=5&orderId=12"; the
        // user id comes from the stored user via UserUtil.
        String url = ApiConfig.h5BaseUrl + "coupon.html?&type=" + ApiConfig.env +
                "&userId=" + UserUtil.getUser(context).getUserId() + "&couponId=" + couponId + "&orderId=" + orderId;
        webView.loadUrl(url);
    }

    /**
     * The right button returns RESULT_OK with couponInfo "0,0" directly, while the back button
     * finishes without setting a result.
     */
    @OnClick({R.id.tv_right_toolbar, R.id.tv_back_toolbar})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_right_toolbar:
                Intent intent = new Intent();
                intent.putExtra("couponInfo","0,0");
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.tv_back_toolbar:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_info_h5;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Created on the main thread while the activity is constructed, so its messages are handled
     * there. what 1 closes the page and what 2 returns msg.obj as the couponInfo result.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //关闭H5
                    finish();
                    break;
                case 2:
                    //选中优惠券
                    try {
                        // msg.obj holds the raw string the page passed to selectCouponId; the
                        // catch ignores a failed cast and leaves the activity open.
                        String couponInfo = (String) msg.obj;
                        Intent intent = new Intent();
                        intent.putExtra("couponInfo",couponInfo);
                        setResult(RESULT_OK,intent);
                        finish();
                    }catch (Exception e){

                    }
                    break;
            }
        }
    };

    /**
     * These methods are invoked from page JavaScript on a WebView background thread, so they only
     * hand work to the handler rather than touching the activity directly.
     */
    public class JsBridge {

        private Context context;

        public JsBridge(Context context){
            this.context = context;
        }

        @JavascriptInterface
        public void close(){
            handler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void selectCouponId(String couponInfo){
            // obtainMessage takes a pooled Message already targeted at this handler.
            Message message = handler.obtainMessage();
            message.obj = couponInfo;
            message.what = 2;
            handler.sendMessage(message);
        }
    }
}

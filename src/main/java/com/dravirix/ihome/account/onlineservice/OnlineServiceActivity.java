/*
 * Hosts a customer-service chat page in a WebView and answers the page's file-upload requests with
 * a photo from the camera or the gallery. When the page asks for a file, FileChooserChromeClient
 * calls onShowFileChooser, which stores the WebView's callback and opens a two-item dialog. The
 * chosen item launches an activity for result, and onActivityResult turns the returned image into
 * a file Uri for the stored callback. Every stored callback is answered once and then cleared,
 * whether by success, by cancelling the dialog or by onResume.
 */
package com.dravirix.ihome.account.onlineservice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.webview.ChatWebViewClient;
import com.dravirix.ihome.util.webview.FileChooserChromeClient;
import com.dravirix.ihome.view.PhotoUtils;

import java.io.File;

public class OnlineServiceActivity extends BaseActivity implements FileChooserChromeClient.FileChooserCallback {

    private static final String TAG = OnlineServiceActivity.class.getSimpleName();

    @BindView(R.id.tv_back_toolbar)
    ImageView mImgBackToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.wv_online_service)
    WebView mWvOnlineService;

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Intent that launched the camera or gallery, kept so onActivityResult can pass it to
     * PhotoUtils.getImagePath together with the result intent.
     */
    private Intent pendingIntent;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OnlineServiceActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_service;
    }

    /**
     * Creates the PhotoUtils cache directory and any missing parents; the boolean returned by
     * mkdirs is not checked.
     */
    private void ensureCacheDir() {
        String cache = PhotoUtils.getCacheDirPath();
        File cr = new File(cache);

        if (!cr.exists()) cr.mkdirs();
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // Held until onActivityResult, the dialog's cancel listener or onResume answers it.
        uploadMessageArray = filePathCallback;
        showImageChooser();
    }

    @Override
    protected void initView() {
        mTvTitleToolbar.setText("在线客服");
        mImgBackToolbar.setOnClickListener(view -> {
            finish();
        });

        WebSettings webSettings = mWvOnlineService.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);

        mWvOnlineService.setWebChromeClient(new FileChooserChromeClient(this));
        // The chat page loaded below carries the current user's id as its customerId parameter.
        mWvOnlineService.setWebViewClient(new ChatWebViewClient());

        // 加载在线客服页面
        mWvOnlineService.loadUrl("https://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID&customerId=" + UserUtil.getUser(context).getId());
        // 在WebView中打开新页面
        mWvOnlineService.setWebViewClient(new WebViewClient() {
            // This client replaces the ChatWebViewClient set above, so it is the one in effect. It
            // loads every link inside the same WebView and returns true so the link is not handed
            // elsewhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Runs during initView, so the directory exists before the user can open the chooser and
        // launch PhotoUtils' intents.
        ensureCacheDir();
    }

    public void showImageChooser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Dismissing the dialog by back or an outside tap sends null to the pending callback,
        // which ends the page's file request.
        builder.setOnCancelListener(new FileChooserCancelListener());
        builder.setTitle("图片");
        // The item index becomes the request code: 0 opens the camera and any other index the
        // gallery. onActivityResult treats codes 0 and 1 the same way.
        builder.setItems(R.array.options, (dialog, which) -> {
            if (which == 0) {
                pendingIntent = PhotoUtils.getCameraIntent();
                // 0: 拍照
                startActivityForResult(pendingIntent, 0);
            } else {
                pendingIntent = PhotoUtils.getGalleryIntent();
                // 1: 从相册选择
                startActivityForResult(pendingIntent, 1);
            }
        });
        builder.show();
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed capture returns here without touching the callback. onResume runs
        // after this method and then answers the callback with null.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
            case 1:
                try {
                    // Nothing to deliver if no upload is waiting.
                    if (null == uploadMessage && null == uploadMessageArray) {
                        break;
                    }
                    String sourcePath = PhotoUtils.getImagePath(this, pendingIntent, intent);
                    // An empty or missing path leaves the callback set, so onResume later sends
                    // null. For example, a gallery pick whose path cannot be resolved ends as a
                    // cancelled upload.
                    if (TextUtils.isEmpty(sourcePath) || (!new File(sourcePath).exists())) {
                        Log.w(TAG, "sourcePath empty or not exists.");
                        break;
                    }

                    // The file is sent as a one-element array. The callback is nulled after use so
                    // onResume does not answer it a second time.
                    Uri uri = Uri.fromFile(new File(sourcePath));
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(uri);
                        uploadMessage = null;
                    } else {
                        uploadMessageArray.onReceiveValue(new Uri[]{uri});
                        uploadMessageArray = null;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        if (mWvOnlineService != null) {
            // Blanks the page and clears its history, then detaches the view from its parent
            // before destroying it, because a WebView should not be destroyed while still
            // attached.
            mWvOnlineService.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWvOnlineService.clearHistory();

            ((ViewGroup) mWvOnlineService.getParent()).removeView(mWvOnlineService);
            mWvOnlineService.destroy();
            // Nulling the field makes the check above skip teardown on any later call.
            mWvOnlineService = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // When returning from the camera or gallery, this runs after onActivityResult. Any
        // callback still set here received no image and is answered with null.
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }

        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        }

        super.onResume();
    }

    /**
     * Shared cancel path for the chooser dialog: sends null to whichever callback is pending and
     * clears it.
     */
    private class FileChooserCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface d) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(null);
                uploadMessageArray = null;
            }
        }
    }
}

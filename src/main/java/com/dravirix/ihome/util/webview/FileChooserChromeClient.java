/*
 * Passes a page's file chooser request to a FileChooserCallback and returns true, telling the
 * WebView the request is handled.
 */
package com.dravirix.ihome.util.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands a page's file pick (such as an image for the chat) to the screen, which answers through
 * the given callback.
 */
public class FileChooserChromeClient extends WebChromeClient {

    private final FileChooserCallback callback;

    public FileChooserChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // The receiver must in the end call filePathCallback.onReceiveValue, with null on cancel,
        // or the page cannot open the chooser again.
        callback.onShowFileChooser(filePathCallback);
        return true;
    }

    public interface FileChooserCallback {
        void onShowFileChooser(ValueCallback<Uri[]> filePathCallback);
    }
}

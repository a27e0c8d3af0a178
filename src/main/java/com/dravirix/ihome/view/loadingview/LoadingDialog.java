/*
 * Shows a spinner dialog that cannot be cancelled by back press or outside touch, and closes it
 * either at once or after a delay posted to a Handler.
 */
package com.dravirix.ihome.view.loadingview;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.dravirix.ihome.R;

/**
 * A small spinner dialog that the user cannot cancel; the screen closes it when its request is
 * answered.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showLoading() {
        show();
    }

    public void dismissLoading() {
        dismiss();
    }

    /** Closes the dialog after the given milliseconds. */
    public void dismiss(long delayMillis) {
        // new Handler() binds to the calling thread's Looper and throws on a thread without one,
        // so call this from the main thread; dismiss then runs there after delayMillis.
        new Handler().postDelayed(this::dismiss, delayMillis);
    }
}

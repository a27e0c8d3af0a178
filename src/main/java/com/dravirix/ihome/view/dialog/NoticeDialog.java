/*
 * Only inflates dialog_notice and makes its confirm button dismiss; back and outside touch keep
 * Dialog's default behaviour.
 */
package com.dravirix.ihome.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dravirix.ihome.R;

/**
 * The electronic-invoice notice, closed with its one button.
 */
public class NoticeDialog extends Dialog {

    public NoticeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_notice);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> dismiss());
    }
}

/*
 * Builds its view once in the constructor from title and message, then takes listeners and button
 * tweaks through setters that may be called at any time before a click. Both buttons end in
 * close(), which dismisses first and then calls the close listener, so for confirm the order is
 * confirm listener, dismiss, close listener. The three confirm setters all store into the same
 * field, so whichever is called last wins.
 */
package com.dravirix.ihome.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravirix.ihome.R;

/**
 * Dialog with a title, a message, a cancel and a confirm button. Either button closes it; the
 * confirm button then runs the confirm listener, and the close listener runs after either.
 */
public class ConfirmDialog extends Dialog {

    private TextView cancelButton;
    private TextView confirmButton;
    private OnConfirmListener confirmListener;
    /**
     * Reuses the OnConfirmListener type; it receives the clicked button, cancel or confirm.
     */
    private OnConfirmListener closeListener;

    public ConfirmDialog(Context context, String title, String message) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        cancelButton = findViewById(R.id.tv_dialog_cancel);
        confirmButton = findViewById(R.id.tv_dialog_confirm);
        cancelButton.setOnClickListener(v -> close(v));
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm(v);
            }
            // The confirm listener runs while the dialog is still showing; close() dismisses
            // afterwards.
            close(v);
        });
    }

    private void close(View v) {
        dismiss();
        if (closeListener != null) {
            closeListener.onConfirm(v);
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnConfirmClickListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnConfirmClick(OnConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Called for both buttons, after dismiss, with whichever button was clicked; a back-key or
     * outside-touch dismissal goes through neither button, so it is not called then.
     */
    public void setOnCloseListener(OnConfirmListener listener) {
        closeListener = listener;
    }

    /** An empty text keeps the button's current text. */
    public void setButtonText(String cancelText, String confirmText) {
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
    }

    public void showCancelButton(boolean show) {
        // GONE, so the hidden cancel button takes no room in the layout.
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Same as showCancelButton.
     */
    public void setShowCancel(boolean show) {
        showCancelButton(show);
    }

    public interface OnConfirmListener {
        void onConfirm(View v);
    }

    /**
     * Adds no methods; any ConfirmListener can be passed wherever an OnConfirmListener is asked
     * for.
     */
    public interface ConfirmListener extends OnConfirmListener {
    }
}

/*
 * Wraps a plain Dialog rather than extending it, and builds that dialog in create(). Every setter
 * writes into the views of that dialog, so create() must be called first; calling it again starts
 * a fresh dialog and drops earlier settings.
 */
package com.dravirix.ihome.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dravirix.ihome.R;

/**
 * A one-button message dialog, set up in a chain: create(), setMessage(..), setPositiveButton(..),
 * setCancelable(..), show(). The button closes the dialog after its listener has run.
 */
public class CommonDialog {

    private final Context context;
    private Dialog dialog;

    public CommonDialog(Context context) {
        this.context = context;
    }

    /**
     * Inflates dialog_common into a new Dialog; every other method acts on this one.
     */
    public CommonDialog create() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_common);
        return this;
    }

    public CommonDialog setMessage(String message) {
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
        return this;
    }

    public CommonDialog setPositiveButton(String text, View.OnClickListener listener) {
        TextView button = dialog.findViewById(R.id.tv_dialog_confirm);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // Dismissed after the listener, so the listener still sees the dialog open; a null
            // listener makes the button only close it.
            dialog.dismiss();
        });
        return this;
    }

    public CommonDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}

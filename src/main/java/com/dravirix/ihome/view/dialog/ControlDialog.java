/*
 * Routes three buttons through one run() helper, each with its own listener field, and lets cancel
 * only dismiss. Listeners are read at click time, so they may be set after construction; a command
 * with no listener still closes the dialog.
 */
package com.dravirix.ihome.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dravirix.ihome.R;

/**
 * Three command buttons for the selected locks and a cancel button. A command button closes the
 * dialog and runs its listener.
 */
public class ControlDialog extends Dialog {

    /**
     * One per command button, matched in order to tv_control_first, tv_control_second and
     * tv_control_third.
     */
    private OnControlListener firstListener;
    private OnControlListener secondListener;
    private OnControlListener thirdListener;

    public ControlDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_control);
        findViewById(R.id.tv_control_first).setOnClickListener(v -> run(firstListener));
        findViewById(R.id.tv_control_second).setOnClickListener(v -> run(secondListener));
        findViewById(R.id.tv_control_third).setOnClickListener(v -> run(thirdListener));
        findViewById(R.id.tv_control_cancel).setOnClickListener(v -> dismiss());
    }

    private void run(OnControlListener listener) {
        // Dismiss comes before the callback, so the listener runs with the dialog already closed.
        dismiss();
        if (listener != null) {
            listener.onControl();
        }
    }

    public void setOnFirstListener(OnControlListener listener) {
        firstListener = listener;
    }

    public void setOnSecondListener(OnControlListener listener) {
        secondListener = listener;
    }

    public void setOnThirdListener(OnControlListener listener) {
        thirdListener = listener;
    }

    public interface OnControlListener {
        void onControl();
    }
}

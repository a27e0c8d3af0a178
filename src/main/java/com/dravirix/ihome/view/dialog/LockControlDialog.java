/*
 * Unlike the other dialogs, neither button dismisses; each only forwards the click to a
 * ButtonClickListener. That listener is an abstract class with empty methods, so a screen
 * overrides just the callbacks it needs and the rest do nothing. With no listener set, taps do
 * nothing.
 */
package com.dravirix.ihome.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dravirix.ihome.R;

/**
 * The parking-lock panel: one button raises the lock, one lowers it. The panel stays open; the
 * screen closes it when the lock has answered.
 */
public class LockControlDialog extends Dialog {

    private ButtonClickListener listener;

    public LockControlDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_lock_control);
        findViewById(R.id.tv_lock_up).setOnClickListener(v -> {
            if (listener != null) {
                // Both up callbacks run on every up click, onUpClick first, with the same view.
                listener.onUpClick(v);
                listener.onUpLockClick(v);
            }
        });
        findViewById(R.id.tv_lock_down).setOnClickListener(v -> {
            if (listener != null) {
                // Mirrors the up button: onDownClick, then onDownLockClick, both with the same
                // view.
                listener.onDownClick(v);
                listener.onDownLockClick(v);
            }
        });
    }

    public void setButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    /** Each screen overrides the pair it uses: onUpClick/onDownClick or onUpLockClick/onDownLockClick. */
    public abstract static class ButtonClickListener {
        public void onUpClick(View v) {
        }

        public void onDownClick(View v) {
        }

        public void onUpLockClick(View v) {
        }

        public void onDownLockClick(View v) {
        }
    }
}

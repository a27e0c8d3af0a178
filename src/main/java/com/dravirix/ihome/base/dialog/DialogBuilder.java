/*
 * Wraps one Dialog that the Builder sets up step by step; build hands it to a DialogBuilder, which
 * can only show and dismiss it. The calls must come in order: setDefaultStyle before setLayout,
 * and addViewOnClick after setLayout.
 */
package com.dravirix.ihome.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog made from a layout, with a click listener on some of its views, built by {@link Builder}.
 */
public class DialogBuilder {

    private final Dialog dialog;

    private DialogBuilder(Dialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {

        private final Dialog dialog;
        private float width, height;

        public Builder(Context context) {
            dialog = new Dialog(context);
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /** No title bar. */
        public Builder setDefaultStyle() {
            // Android allows window features to be requested only before content is added, so this
            // must come before setLayout.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return this;
        }

        /** The window's size in pixels. */
        public Builder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setLayout(int layoutId) {
            dialog.setContentView(layoutId);
            return this;
        }

        public Builder addViewOnClick(int viewId, View.OnClickListener listener) {
            // The view is looked up in the dialog's content, so the layout must already be set and
            // must contain viewId.
            dialog.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public DialogBuilder build() {
            // Size is applied only when width is positive. For example, setSize(600.7f, 400) gives
            // a 600 by 400 window, while the default width of 0 leaves the window size unchanged.
            if (width > 0 && dialog.getWindow() != null) dialog.getWindow().setLayout((int) width, (int) height);
            return new DialogBuilder(dialog);
        }
    }
}

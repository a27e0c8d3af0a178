/*
 * Wires three rows of its own layout to one listener: camera and gallery report back, cancel only
 * closes. Each click reads the listener field when it happens, so the listener may be set after
 * construction.
 */
package com.dravirix.ihome.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dravirix.ihome.R;

/**
 * Asks where a new avatar comes from: the camera or the gallery. A choice closes the dialog.
 */
public class AvatarSourceDialog extends Dialog {

    private AvatarSourceListener listener;

    public AvatarSourceDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_avatar_source);
        findViewById(R.id.tv_avatar_camera).setOnClickListener(v -> {
            // Dismissed before the callback, so the listener acts on an already closed dialog;
            // with no listener the choice just closes it.
            dismiss();
            if (listener != null) {
                listener.onCameraSelected(v);
            }
        });
        findViewById(R.id.tv_avatar_gallery).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onGallerySelected(v);
            }
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    public void setListener(AvatarSourceListener listener) {
        this.listener = listener;
    }

    public interface AvatarSourceListener {
        void onCameraSelected(View view);

        void onGallerySelected(View view);
    }
}

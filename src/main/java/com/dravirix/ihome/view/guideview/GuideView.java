/*
 * show() measures where the target sits relative to the activity's content frame, builds a Mask
 * layer that paints the dim colour around that rectangle, hangs the components under it and adds
 * the layer over the content. The mask field is the shown state: it is non-null between show and
 * dismiss, so a second show is ignored and a second dismiss does nothing. autoDismiss and
 * cancellable are read from the builder when the event arrives, so setAutoDismiss takes effect
 * even while the guide is shown.
 */
package com.dravirix.ihome.view.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dim layer over the activity with a clear hole over the target view and the components below
 * it. Made by GuideBuilder.
 */
public class GuideView {

    private final GuideBuilder builder;
    private ViewGroup content;
    private View mask;

    GuideView(GuideBuilder builder) {
        this.builder = builder;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        builder.autoDismiss = autoDismiss;
    }

    public void show(Context context) {
        // A disabled guide, or one already showing, returns before touching the activity, so
        // listeners never get a second onShown.
        if (!builder.enabled || mask != null) {
            return;
        }
        // The context must be an Activity; anything else throws ClassCastException here.
        Activity activity = (Activity) context;
        content = activity.findViewById(android.R.id.content);
        // The target must already be laid out: before layout its width and height are 0, which
        // gives an empty hole.
        View target = builder.targetView != null ? builder.targetView : activity.findViewById(builder.targetId);
        Rect hole = new Rect();
        // With no target the hole stays (0, 0, 0, 0), so the whole content is dimmed.
        if (target != null) {
            int[] targetAt = new int[2];
            int[] contentAt = new int[2];
            target.getLocationInWindow(targetAt);
            content.getLocationInWindow(contentAt);
            // Window coordinates minus the content frame's give the hole in the layer's own
            // coordinates; a 100x50 target at (40, 300) with content at (0, 80) gives the hole
            // (40, 220, 140, 270).
            hole.set(targetAt[0] - contentAt[0], targetAt[1] - contentAt[1],
                    targetAt[0] - contentAt[0] + target.getWidth(), targetAt[1] - contentAt[1] + target.getHeight());
        }
        // Only the colour's red, green and blue are kept; its alpha is replaced by builder.alpha
        // on the next line.
        int color = builder.backgroundColorRes != 0 ? ContextCompat.getColor(context, builder.backgroundColorRes) : Color.BLACK;
        FrameLayout layer = new Mask(context, hole, Color.argb(builder.alpha, Color.red(color), Color.green(color), Color.blue(color)));
        LayoutInflater inflater = LayoutInflater.from(context);
        for (GuideComponent component : builder.components) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL);
            // Every component starts at the hole's bottom edge, centred horizontally; in the
            // FrameLayout several components share that spot.
            params.topMargin = hole.bottom;
            layer.addView(component.getView(inflater, this), params);
        }
        // Clickable, so the layer consumes taps and none reach the views under it, the hole
        // included.
        layer.setClickable(true);
        layer.setOnClickListener(v -> {
            if (builder.autoDismiss) {
                dismiss();
            }
        });
        // Focusable in touch mode so that requestFocus below succeeds and the key listener
        // receives the back key.
        layer.setFocusableInTouchMode(true);
        layer.setOnKeyListener((v, keyCode, event) -> {
            // Only the key's release closes the guide, and only when cancellable.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && builder.cancellable) {
                dismiss();
                return true;
            }
            return false;
        });
        // Set before onShown runs, so a dismiss() called from the listener finds the layer and
        // removes it.
        mask = layer;
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layer.requestFocus();
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        // content is kept from show(), so the layer is removed from the same frame it was added
        // to.
        content.removeView(mask);
        // Cleared so that show() may run again with a fresh layer and later dismiss calls return
        // early.
        mask = null;
        if (builder.listener != null) {
            builder.listener.onDismissed();
        }
    }

    private static class Mask extends FrameLayout {

        /**
         * In the layer's own coordinates, as computed by show().
         */
        private final Rect hole;
        private final Paint paint = new Paint();

        Mask(Context context, Rect hole, int color) {
            super(context);
            this.hole = hole;
            paint.setColor(color);
            // FrameLayout skips onDraw by default; this turns drawing on so the dim colour is
            // painted.
            setWillNotDraw(false);
        }

        /** The dim colour everywhere but the hole: above, below, left and right of it. */
        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            // The top and bottom bands span the full width, while the side bands cover only the
            // hole's height, so no area is painted twice and the translucent colour stays even.
            canvas.drawRect(0, 0, w, hole.top, paint);
            canvas.drawRect(0, hole.bottom, w, h, paint);
            canvas.drawRect(0, hole.top, hole.left, hole.bottom, paint);
            canvas.drawRect(hole.right, hole.top, w, hole.bottom, paint);
        }
    }
}

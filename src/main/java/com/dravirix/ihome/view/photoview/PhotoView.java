/*
 * Wraps the library's zoomable image view and sends ordinary click listeners to its tap listener
 * instead.
 */
package com.dravirix.ihome.view.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A zoomable image (uk.co.senab PhotoView). Its gesture handler takes every touch, so a click
 * listener is heard through the library's tap listener.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // A null listener clears the tap listener; otherwise each tap calls onClick with the
        // tapped view, and the tap coordinates are dropped.
        setOnViewTapListener(listener == null ? null : (view, x, y) -> listener.onClick(view));
    }
}

/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view. The corner
 * radius comes from the RoundConerView styleable attributes, or is set later through setDegree.
 */
package com.dravirix.ihome.view.popupwindow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dravirix.ihome.R;

/**
 * 圆角ImageView
 */

public class RoundConerView extends AppCompatImageView {
    private float degree;

    public RoundConerView(Context context) {
        this(context, null);
    }

    public RoundConerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConerView);
        // Index 0 is the first attribute of the styleable. When that attribute is absent, the
        // radius defaults to 8.0.
        degree = typedArray.getFloat(0, 8.0f);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        //向路径中添加圆角矩形，四个角的x,y半径都为degree
        path.addRoundRect(new RectF(0, 0, w, h), degree, degree, Path.Direction.CW);
        // Clipping before super.onDraw keeps the image inside the rounded path, so the corners
        // outside it are not drawn.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    /**
     * No redraw is requested here, so the new radius shows up the next time onDraw runs.
     */
    public void setDegree(float degree) {
        this.degree = degree;
    }
}

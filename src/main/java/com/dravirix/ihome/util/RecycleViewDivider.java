/*
 * Item decoration that reserves dividerHeight pixels after each child and paints a rectangle into
 * that gap with one anti-aliased paint. getItemOffsets and onDraw test the same orientation value,
 * so the reserved gap and the painted strip always line up. Lines span the parent's width or
 * height minus its padding.
 */
package com.dravirix.ihome.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between the items of a list: HORIZONTAL draws a line under each item of a
 * vertical list, VERTICAL a line right of each item of a horizontal one.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Compared with LinearLayoutManager.HORIZONTAL; any other value takes the side-by-side branch.
     */
    private final int orientation;

    private final int dividerHeight;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * A 1-pixel light grey line.
     */
    public RecycleViewDivider(Context context, int orientation) {
        this(context, orientation, 1, Color.rgb(0xe5, 0xe5, 0xe5));
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Only a bottom offset, so the last item gets a gap too.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Painted from the child's bottom edge over the reserved gap, e.g. a child ending
                // at y=120 with a height of 1 fills 120 to 121.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + dividerHeight, paint);
            } else {
                canvas.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}

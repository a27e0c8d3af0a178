/*
 * Applies the same fixed offsets to every item, whatever its position, so the last item and the
 * last column get the gap too.
 */
package com.dravirix.ihome.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap after each item: right gives the space to its right, bottom the space below it,
 * both in pixels.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int right;
    private final int bottom;

    public SpacesItemDecoration(int right, int bottom) {
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top stay 0; with right 10 and bottom 20, each item's bounds grow by 10 px to
        // the right and 20 px below.
        outRect.set(0, 0, right, bottom);
    }
}

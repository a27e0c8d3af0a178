/*
 * Reads each child's adapter position at layout time, so a new divider mode shows on the next
 * layout pass.
 */
package com.dravirix.ihome.view.itemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of the account menu's rows: a one-pixel line under each row, and with a divider mode n
 * above 0 a 10 dp gap after every n-th row instead (mode 3 groups the rows by three; 0 keeps them
 * together).
 */
public class AccountMenuItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerMode;

    public void setDividerMode(int dividerMode) {
        this.dividerMode = dividerMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Positions count from 0, so with mode 3 the gap falls after positions 2, 5 and 8;
        // NO_POSITION (-1) gives (0 % n) == 0 and so also gets the gap.
        boolean groupEnd = dividerMode > 0 && (position + 1) % dividerMode == 0;
        // 10 dp turned into pixels, e.g. 30 px at density 3.
        outRect.set(0, 0, 0, groupEnd ? (int) (10 * parent.getResources().getDisplayMetrics().density) : 1);
    }
}

// Stand-in for the contrarywind WheelView (com.contrarywind:wheelview), which no registry serves.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A wheel of items, the current one in the middle between two dividers. Dragging turns the wheel
 * by whole items and tapping a row above or below the middle turns it to that row; either way the
 * listener hears the new item.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic = true;
    private int dividerColor = 0xFFD5D5D5;
    private int textColorCenter = 0xFF2A2A2A;
    private final int textColorOut = 0xFFA8A8A8;
    private float textSize;
    private float downY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    /** The item text size, in sp. */
    public void setTextSize(float size) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float rowHeight() {
        return textSize * 2f;
    }

    /** The item index shown rowsFromCentre rows away from the middle, or -1 where there is none. */
    private int itemAt(int rowsFromCentre) {
        int count = count();
        int index = currentItem + rowsFromCentre;
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private void turnTo(int rowsFromCentre) {
        int target = itemAt(rowsFromCentre);
        if (target < 0) {
            target = rowsFromCentre < 0 ? 0 : Math.max(count() - 1, 0);
        }
        if (target != currentItem && count() > 0) {
            currentItem = target;
            if (listener != null) {
                listener.onItemSelected(currentItem);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centreY = getHeight() / 2f;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        int half = VISIBLE_ROWS / 2 + 1;
        for (int r = -half; r <= half; r++) {
            int index = itemAt(r);
            if (index < 0) {
                continue;
            }
            Object item = adapter.getItem(index);
            paint.setColor(r == 0 && dragOffset == 0 ? textColorCenter : textColorOut);
            // Rows are drawn flat and evenly spaced here. The library's wheel draws them on a
            // curved face that shrinks toward the edges.
            float baseline = centreY + r * row + dragOffset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(item), getWidth() / 2f, baseline, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, centreY - row / 2, getWidth(), centreY - row / 2, paint);
        canvas.drawLine(0, centreY + row / 2, getWidth(), centreY + row / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            // Turning happens once, on release, and by whole rows: with 40 px rows a 130 px
            // downward drag gives 3.25, which rounds to 3, so the wheel moves 3 items back. This
            // stub has no fling or inertia, whereas the library's wheel keeps scrolling after a
            // fling and settles on the nearest item.
            case MotionEvent.ACTION_UP:
                float moved = event.getY() - downY;
                dragOffset = 0;
                if (Math.abs(moved) > touchSlop) {
                    turnTo(-Math.round(moved / rowHeight()));
                } else {
                    turnTo(Math.round((event.getY() - getHeight() / 2f) / rowHeight()));
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

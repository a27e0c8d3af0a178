/*
 * A vertical picker wheel that shows an odd number of rows, highlights the middle one and follows
 * the user's drag. The float offset is the scroll position, and row i's slot starts at about
 * offset + i*itemHeight. onTouchEvent adds drag distances to offset. On release, settleScroll
 * animates the OverScroller to a row boundary or a fling target, and computeScroll copies the
 * scroller's position back into offset each frame. Drawing and selection read itemCount, not the
 * item list, so rows take effect only after refresh or the one-argument addItem. getCenterItem
 * snaps offset and returns the middle row's value, and 400 ms after a release the handler calls
 * onSelect.
 */
package com.dravirix.ihome.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.dravirix.ihome.util.DensityUtils;

import java.util.ArrayList;

public class WheelView extends View {

    private OnSelectListener selectListener;

    // data relative
    private ArrayList<Item> items;
    /**
     * Row index to centre at the next draw, or -1 for none. onDraw turns it into an offset and
     * resets it.
     */
    private int pendingCenter = -1;

    // layout relative
    public boolean needsLayout = true;

    private float offset = 0;
    private int startIndex = 0;
    /**
     * Forced odd in init so there is one middle row.
     */
    private int visibleCount = 5;

    private float textSize = 16;
    private boolean circular = false;
    /**
     * Multiplier in the fling formula in settleScroll; set by setRate.
     */
    private int scrollRate = 240;
    private int textColor = Color.BLACK;
    private int lineColor = Color.GRAY;
    private int centerColor = 0xffd01c95;
    private int backgroundColor = Color.WHITE;

    private int viewWidth;
    private int viewHeight;

    private int itemHeight;
    private int itemCount = 0;
    private int centerX;
    private float topLineY;
    private float bottomLineY;

    private Shader fadeShader;
    private Paint fadePaint;

    private int contentHeight;
    /**
     * Offset that centres the last row.
     */
    private int minOffset;
    /**
     * Offset that centres the first row; offset grows as the content moves down.
     */
    private int maxOffset;

    private float itemSize;
    private Paint textPaint;

    // drag scroller
    private OverScroller scroller;
    private float downY;
    private float lastY;
    private long downTime;

    /**
     * Message 1, posted by settleScroll, is the only message that notifies the select listener.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (selectListener != null) {
                        selectListener.onSelect();
                    }
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        scroller = new OverScroller(getContext());
        items = new ArrayList<>();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.dp2px(getContext(), textSize));
        textPaint.setTextAlign(Align.CENTER);
        fadePaint = new Paint();

        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
    }


    /**
     * wheel scroll
     */
    private void moveOffset(float delta) {
        offset += delta;
        invalidate();
    }

    /**
     * Runs on every onDraw but recomputes only after refresh or the first draw, since it needs the
     * view's measured size. Example: height 200, no padding, 5 visible rows, 10 items gives
     * itemHeight 40, contentHeight 400, minOffset -280, maxOffset 80, topLineY 80 and bottomLineY
     * 120.
     */
    private void layoutItems() {

        if (needsLayout) {

            viewWidth = getWidth();
            centerX = viewWidth / 2;
            viewHeight = getHeight();

            // itemHeight and the values after it are set only here, so they stay zero until the
            // view is first drawn.
            itemHeight = (viewHeight - getPaddingTop() - getPaddingBottom()) / visibleCount;
            contentHeight = itemCount * itemHeight;

            minOffset = -(getRealHeight() - (visibleCount + 1) / 2 * itemHeight);
            maxOffset = (visibleCount - 1) / 2 * itemHeight;

            itemSize = itemHeight;
            topLineY = (viewHeight - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop() - itemSize / 2;
            bottomLineY = (viewHeight - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop() + itemSize / 2;

            // Opaque white at the edges fades to partly transparent at the two lines, then steps
            // to fully transparent between them, so only the middle row is fully clear.
            fadeShader = new LinearGradient(0, 0, 0, viewHeight,
                    new int[]{0xffffffff, 0xaaffffff, 0x00ffffff, 0x00ffffff, 0xaaffffff, 0xffffffff},
                    new float[]{0, topLineY / viewHeight, topLineY / viewHeight, bottomLineY / viewHeight, bottomLineY / viewHeight, 1},
                    TileMode.REPEAT);
            fadePaint.setShader(fadeShader);

            needsLayout = false;
        }

    }

    /**
     * Chooses one of three targets: a non-circular wheel dragged past either end scrolls back to
     * that end's bound, a quick drag flings, and anything else snaps to the nearest row.
     */
    private void settleScroll() {
        if (!circular && offset < -(getRealHeight() - (visibleCount + 1) / 2 * itemHeight)) {
            scroller.startScroll(0, (int) offset, 0, (visibleCount + 1) / 2 * itemHeight - getRealHeight() - (int) offset, 0);
        } else if (!circular && offset > (visibleCount - 1) / 2 * itemHeight) {
            scroller.startScroll(0, (int) offset, 0, (visibleCount - 1) / 2 * itemHeight - (int) offset);
        } else {
            long time = System.currentTimeMillis();
            // A fling needs a release within 250 ms of touch-down and a drag of at least half a
            // row.
            if (time - downTime <= 250L && !(Math.abs(lastY - downY) < (float) (itemHeight / 2))) {
                // Target = offset + scrollRate × distance / elapsed ms, cut to a whole number of
                // rows toward zero. Example: offset -80, drag -90 px in 200 ms, rate 240, height
                // 40 gives -80 - 108 = -188, which becomes -160.
                int velocity = (int) (offset + (float) scrollRate * (lastY - downY) / (float) (time - downTime)) / itemHeight * itemHeight;
                if (!circular) {
                    if (velocity < minOffset) {
                        velocity = minOffset;
                    } else if (velocity > maxOffset) {
                        velocity = maxOffset;
                    }
                }
                scroller.startScroll(0, (int) offset, 0, (int) ((float) velocity - offset), 400);
            } else {
                // Java's % keeps the sign of offset. For example, with height 40, offset -130 has
                // remainder -10 and scrolls +10 to -120, while offset -150 has remainder -30, more
                // than half a row, and scrolls -10 to -160.
                int remainder = (int) offset % itemHeight;
                if (Math.abs(remainder) > itemHeight / 2) {
                    if (offset < 0) {
                        scroller.startScroll(0, (int) offset, 0, -itemHeight - remainder);
                    } else {
                        scroller.startScroll(0, (int) offset, 0, itemHeight - remainder);
                    }
                } else {
                    scroller.startScroll(0, (int) offset, 0, -remainder);
                }
            }
        }
        // The select callback fires 400 ms after release, the same length as the fling animation.
        handler.sendEmptyMessageDelayed(1, 400);
    }

    /**
     * Fills contentHeight on demand when layoutItems has not computed it yet.
     */
    private int getRealHeight() {
        if (contentHeight == 0) {
            contentHeight = itemCount * itemHeight;
        }
        return contentHeight;
    }

    /**
     * Returns the text baseline that centres the glyphs vertically in the slot from top to top +
     * itemHeight: top + itemHeight/2 - (fm.top + fm.bottom)/2.
     */
    private float getTextCenterY(Paint paint, float top, float itemHeight) {
        FontMetricsInt fm = paint.getFontMetricsInt();
        return (itemHeight + top * 2 - fm.bottom - fm.top) / 2f;
    }

    /**
     * While the scroller runs, each frame takes its y as the new offset and redraws, which drives
     * the release animation.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        }
        super.computeScroll();
    }

    /**
     * A pending centre index is answered directly without touching offset. Otherwise the call
     * moves the wheel: it snaps offset to a row, using the same rule as settleScroll, and stops
     * any running scroll.
     */
    public Object getCenterItem() {
        Object object;
        if (pendingCenter >= 0) {
            object = (items.get(pendingCenter)).value;
        } else {
            int remainder = (int) offset % itemHeight;
            if (Math.abs(remainder) > itemHeight / 2) {
                if (offset < 0f) {
                    offset = offset - itemHeight - remainder;
                } else {
                    offset = offset + itemHeight - remainder;
                }
            } else {
                offset = offset - remainder;
            }
            scroller.forceFinished(true);
            invalidate();

            // The middle row is the row at the top of the window plus half the visible rows.
            // Example: offset -120, height 40, 5 visible gives 3 + 2 = row 5.
            int halfIndex = (int) (-offset / itemHeight + (visibleCount - 1) / 2);
            if (!circular) {
                if (offset < minOffset) {
                    halfIndex = itemCount - 1;
                } else if (offset > maxOffset) {
                    halfIndex = 0;
                }
            } else if (offset < minOffset || offset >= maxOffset) {
                remainder = (int) ((offset - minOffset) % contentHeight);
                if (remainder < 0)
                    remainder += contentHeight;
                offset = minOffset + remainder;
                halfIndex = (int) (-offset / itemHeight + (visibleCount - 1) / 2);
            }
            // With no counted rows the result is null.
            if (itemCount > 0) {
                object = items.get(halfIndex).value;
            } else {
                object = null;
            }
        }
        
        return object;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutItems();
        int halfIndex;

        // Turns a pending centre into an offset before drawing. Example: row 6 with 5 visible
        // gives -(6-2)×height.
        if (pendingCenter >= 0) {
            offset = -(pendingCenter - (visibleCount - 1) / 2) * itemHeight;
            pendingCenter = -1;
        }

        // First row whose slot starts at or above the top; visibleCount + 2 rows are drawn so
        // partly visible rows at both ends are covered.
        halfIndex = -(int) offset / itemHeight;
        float itemOffsetY = 0;

        for (int i = halfIndex; i < halfIndex + visibleCount + 2; i++) {
            itemOffsetY = offset % itemHeight + itemHeight * (i - halfIndex);
            if (i >= 0 && i < itemCount) {
                float textCenterY = getTextCenterY(textPaint, itemOffsetY, itemHeight);
                // Only a row whose baseline falls inside the middle slot gets centerColor. Wrapped
                // rows on a circular wheel always use textColor.
                if (textCenterY > getPaddingTop() + (visibleCount - 1) / 2 * itemHeight && textCenterY < getPaddingTop() + (visibleCount + 1) / 2 * itemHeight) {
                    textPaint.setColor(centerColor);
                } else {
                    textPaint.setColor(textColor);
                }
                canvas.drawText((items.get(i)).text, centerX, textCenterY, textPaint);
            } else if (circular && itemCount > 0) {
                // Java's % is negative for negative i, so -1 with 10 rows gives -1 and is shifted
                // to 9.
                int index = i % itemCount;
                textPaint.setColor(textColor);
                String label = (items.get(index < 0 ? index + itemCount : index)).text;
                canvas.drawText(label, centerX, getTextCenterY(textPaint, itemOffsetY, itemHeight), textPaint);
            }
        }

        // Reuses the text paint for the two lines; each row sets its colour again on the next
        // draw.
        textPaint.setColor(lineColor);
        canvas.drawLine(getPaddingLeft(), topLineY, viewWidth - getPaddingRight(), topLineY, textPaint);
        canvas.drawLine(getPaddingLeft(), bottomLineY, viewWidth - getPaddingRight(), bottomLineY, textPaint);

        // The fade is drawn last so it lies over the text and the lines.
        fadePaint.setShader(fadeShader);
        canvas.drawRect(0, 0, viewWidth, viewHeight, fadePaint);
    }

    /**
     * Uses raw screen y and consumes every event, so the wheel keeps getting the gesture. Moves
     * shift the content by exactly the finger's distance.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downY = motionevent.getRawY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = motionevent.getRawY() - lastY;
                moveOffset(deltaY);
                lastY = motionevent.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                settleScroll();
                invalidate();
        }

        return true;
    }

    /**
     * Adds a row that shows text and carries value; the wheel counts it once refresh is called.
     */
    public void addItem(String text, Object value) {
        Item item = new Item();
        item.text = text;
        item.value = value;
        items.add(item);
    }

    /**
     * Removes every row, and any index still waiting to be centered.
     */
    public void clearItems() {
        items.clear();
        // Zeroed here as well, so draws and getCenterItem see no rows without a refresh.
        itemCount = 0;
        pendingCenter = -1;
        invalidate();
    }

    /**
     * Counts the rows added since the last refresh and lays the wheel out again.
     */
    public void refresh() {
        itemCount = items.size();
        needsLayout = true;
        invalidate();
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
    }

    /**
     * Out-of-range positions are ignored, but the view still redraws.
     */
    public void setCenterItem(int position) {
        if (position >= 0 && position < itemCount) {
            pendingCenter = position;
        }
        invalidate();
    }

    /**
     * Matches on row text, takes the first match, and leaves the centre unchanged if nothing
     * matches. It searches all added rows, including rows not yet counted.
     */
    public void setCenterItem(String itemValue) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (itemValue.equals((items.get(i)).text)) {
                pendingCenter = i;
                invalidate();
                break;
            }
        }
    }

    /**
     * Does not redraw; the new mode shows at the next draw or release.
     */
    public void setCircle(boolean isCircle) {
        this.circular = isCircle;
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    public void setRate(int speed) {
        scrollRate = speed;
    }

    public void setSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Adds a row whose value is its text, and counts it at once: its callers centre a row right
     * after adding, without a refresh.
     */
    public void addItem(String text) {
        addItem(text, text);
        itemCount = items.size();
    }

    /**
     * The rows counted. The flag is kept for its callers; the count is the same either way.
     */
    public int getItemCount(boolean ignored) {
        return itemCount;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    /**
     * Size is in dp. Row height does not change, since it comes only from the view height.
     */
    public void setTextSize(float size) {
        textSize = size;
        textPaint.setTextSize(DensityUtils.dp2px(getContext(), size));
        invalidate();
    }

    public interface OnSelectListener {
        void onSelect();
    }

    private class Item {
        public String text;
        public Object value;
    }
}

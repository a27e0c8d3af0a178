/*
 * Arranges children left to right and starts a new row whenever the next child, with its
 * horizontal margins, would overflow the width inside the padding. onMeasure() applies that
 * wrapping to size the view as the widest row by the summed row heights. onLayout() repeats it
 * against the actual width, fills rows, rowHeights and rowWidths, and then places each row
 * according to the gravity attribute. Child parameters are cast to MarginLayoutParams, which the
 * generateLayoutParams overrides supply.
 */
package com.dravirix.ihome.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dravirix.ihome.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Read from index 1 of the TagFlowLayout styleable, default -1: -1 starts rows at the left
     * padding, 0 centers them, 1 aligns them to the right padding.
     */
    private int gravity;

    /**
     * The three lists are parallel, one entry per row, rebuilt on every onLayout() and protected
     * so subclasses can read the last arrangement.
     */
    protected List<List<View>> rows = new ArrayList<List<View>>();
    protected List<Integer> rowHeights = new ArrayList<Integer>();
    protected List<Integer> rowWidths = new ArrayList<Integer>();
    /**
     * Working list for the row being filled; a new list replaces it each time a row closes, so
     * stored rows are not reused.
     */
    private List<View> currentRow = new ArrayList<View>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        gravity = arr.getInt(1, -1);
        arr.recycle();
    }

    /**
     * onMeasure() and onLayout() cast each child's params to MarginLayoutParams, so these three
     * overrides give margin params to children added from XML, without params, or with plain
     * params.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new android.view.ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();

        // Full view width including padding; the wrap test below subtracts both paddings from it.
        int paddingx = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            if (cWidth + lineWidth + lp.leftMargin + lp.rightMargin > paddingx - getPaddingLeft()
                    - getPaddingRight()) {
                // Closing a row stores its height, views and width at the same index; the child
                // that overflowed then opens the next row.
                rowHeights.add(lineHeight);
                rows.add(currentRow);
                rowWidths.add(lineWidth);

                lineWidth = 0;
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
                currentRow = new ArrayList<View>();
            }
            lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            currentRow.add(child);
        }
        // The last row is never closed inside the loop, so it is stored here.
        rowHeights.add(lineHeight);
        rowWidths.add(lineWidth);
        rows.add(currentRow);

        int top = getPaddingTop();
        int lineNum = rows.size();
        int left = getPaddingLeft();
        for (int i = 0; i < lineNum; i++) {
            currentRow = rows.get(i);
            lineHeight = rowHeights.get(i);
            lineWidth = rowWidths.get(i);

            switch (gravity) {
                case 1:
                    // With width 300, row width 200 and paddings of 10, right alignment starts at
                    // 300-200-10 = 90 and centering at (300-200)/2+10 = 60.
                    left = paddingx - lineWidth - getPaddingRight();
                    break;
                case -1:
                    left = getPaddingLeft();
                    break;
                case 0:
                    left = (paddingx - lineWidth) / 2 + getPaddingLeft();
                    break;
                default:
                    break;
            }

            for (int j = 0; j < currentRow.size(); j++) {
                View child = currentRow.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child is placed inside its margins, and left then advances by its width
                // plus both margins, the same sum used for lineWidth.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            // Rows stack by their tallest child including vertical margins.
            top += lineHeight;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // When the last child is gone, the row flush at the end of the loop body is
                // skipped, so the pending row is added here.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap rule as onLayout(), but tested against the size the parent offers rather
            // than the laid-out width.
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                height += lineHeight;

                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        // EXACTLY keeps the offered size; other modes use content plus padding, e.g. rows 180 and
        // 240 wide, 40 and 50 high, with padding 8 on every side give 256 by 106.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? widthSize : width + getPaddingLeft()
                        + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? heightSize : height + getPaddingTop()
                        + getPaddingBottom());
    }

}

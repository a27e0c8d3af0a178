// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), which no registry serves.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows its items in one row, centres one item at a time (it snaps to the
 * nearest item when a scroll ends), scales the others with the item transformer, and tells its
 * listeners which item is now centred.
 */
public class DiscreteScrollView extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private boolean slideOnFling;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The RecyclerView's setLayoutManager is not blocked here, unlike the library, which
        // throws when an app sets a layout manager of its own; a new one here would also leave
        // this field and the snap helper on the old manager.
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyTransformer();
    }

    /** Items change at once here, with no transition to time. */
    public void setItemTransitionTimeMillis(int millis) {
    }

    /** true: a fling may pass several items; false: it moves one item at most. */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (slideOnFling) {
            return super.fling(velocityX, velocityY);
        }
        int target = currentPosition + (Integer.signum(velocityX + velocityY));
        if (currentPosition != NO_POSITION && target >= 0 && getAdapter() != null && target < getAdapter().getItemCount()) {
            smoothScrollToPosition(target);
            return true;
        }
        return super.fling(velocityX, velocityY);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        currentPosition = NO_POSITION;
        if (adapter instanceof InfiniteScrollAdapter) {
            final InfiniteScrollAdapter<?> infinite = (InfiniteScrollAdapter<?>) adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (currentPosition == NO_POSITION) {
                        scrollToPosition(infinite.getClosestPosition(0));
                    }
                }
            });
            scrollToPosition(infinite.getClosestPosition(0));
        }
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null && first.getWidth() > 0) {
            boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
            int side = horizontal ? (getWidth() - first.getWidth()) / 2 : 0;
            int end = horizontal ? 0 : (getHeight() - first.getHeight()) / 2;
            // Padding is rewritten here to centre the items, so padding the app sets on the view
            // is replaced; the library centres items in its own layout manager and leaves padding
            // alone.
            if (side >= 0 && end >= 0 && (getPaddingLeft() != side || getPaddingTop() != end)) {
                // after this layout pass the items are laid out again, centred; the current item
                // is known then
                final int position = currentPosition != NO_POSITION ? currentPosition
                        : Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
                post(() -> {
                    setPadding(side, end, side, end);
                    layoutManager.scrollToPositionWithOffset(position, 0);
                });
                return;
            }
        }
        applyTransformer();
        updateCurrentItem();
    }

    @SuppressWarnings("unchecked")
    private void updateCurrentItem() {
        View centred = snapHelper.findSnapView(layoutManager);
        int position = centred == null ? NO_POSITION : getChildAdapterPosition(centred);
        if (position != NO_POSITION && position != currentPosition) {
            currentPosition = position;
            ViewHolder holder = getChildViewHolder(centred);
            for (OnItemChangedListener listener : new ArrayList<>(itemChangedListeners)) {
                listener.onCurrentItemChanged(holder, position);
            }
        }
    }

    private void applyTransformer() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        float centre = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            itemTransformer.transformItem(child, size == 0 ? 0 : (childCentre - centre) / size);
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }
}

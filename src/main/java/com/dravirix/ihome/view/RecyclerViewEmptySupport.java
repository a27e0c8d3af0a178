/*
 * Keeps the empty view and the list mutually exclusive by checking the adapter's count again
 * whenever the adapter, its data or the empty view changes. One observer is moved from the old
 * adapter to the new one in setAdapter, so only the current adapter can toggle visibility.
 * setEmptyView and setAdapter may be called in either order, since both end in checkIfEmpty.
 */
package com.dravirix.ihome.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that shows its empty view instead of itself while its adapter has no items.
 */
public class RecyclerViewEmptySupport extends RecyclerView {

    private View emptyView;

    /**
     * Only full changes, inserts and removals can change the item count; updates and moves leave
     * it alone, so they are not overridden.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistered first, so a replaced adapter's later changes no longer flip this view's
            // visibility.
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Runs even for a null adapter, where checkIfEmpty leaves both views as they are.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Applies the current adapter's count at once, so an empty view set after the data arrived
        // still shows correctly.
        checkIfEmpty();
    }

    /** With no adapter yet, both views are left as they are. */
    private void checkIfEmpty() {
        Adapter adapter = getAdapter();
        if (emptyView != null && adapter != null) {
            boolean empty = adapter.getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            // The list hides itself with GONE: with 0 items only emptyView shows, with 3 items
            // only the list.
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}

/*
 * Sticky-header list view that wraps every adapter it is given in an AdapterWrapper and returns
 * that wrapper from getAdapter. It also holds an AnimExecutor that callers may replace.
 */
package com.dravirix.ihome.view.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可扩展的ListView
 */

public class ExpandableStickyListHeadersListView extends StickyListHeadersListView {
    /**
     * Null until setAdapter runs, so getAdapter returns null before then.
     */
    AdapterWrapper adapterWrapper;
    AnimExecutor animExecutor = new AnimExecutor() {

    };

    public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public AdapterWrapper getAdapter() {
        return adapterWrapper;
    }

    @Override
    public void setAdapter(StickyListHeadersAdapter adapter) {
        // The wrapper is stored and also handed to the superclass, so getAdapter returns the same
        // object the superclass uses.
        adapterWrapper = new AdapterWrapper(adapter);
        super.setAdapter(adapterWrapper);
    }

    public void setAnimExecutor(AnimExecutor animExecutor) {
        this.animExecutor = animExecutor;
    }

    public interface AnimExecutor {

    }
}

/*
 * Creates the rows for adapters that use a single row layout. Every view type gets a ViewHolder
 * over the same inflated layoutId, and convert hands each row to bindItem.
 */
package com.dravirix.ihome.base.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter whose rows all use one layout. Subclasses bind a row in convert, or in bindItem, which
 * convert calls.
 */
public abstract class AbstractSingleItemTypeAdapter<T> extends MultiItemTypeAdapter<T> {

    private final int layoutId;

    public AbstractSingleItemTypeAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row take the RecyclerView's
        // layout params; the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void convert(ViewHolder holder, T item, int position) {
        bindItem(holder, item, position);
    }

    protected void bindItem(ViewHolder holder, T item, int position) {
    }
}

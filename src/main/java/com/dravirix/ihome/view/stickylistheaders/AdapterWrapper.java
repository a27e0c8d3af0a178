/*
 * Presents a StickyListHeadersAdapter as a BaseAdapter by handing every query, headers included,
 * to the wrapped adapter. It relays the wrapped adapter's change and invalidation notices to the
 * wrapper's own observers, so a list bound to the wrapper refreshes when the data behind it
 * changes.
 */
package com.dravirix.ihome.view.stickylistheaders;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Hands every call on to the adapter it wraps, and its data changes to its own observers.
 */
public class AdapterWrapper extends BaseAdapter implements StickyListHeadersAdapter {

    private final StickyListHeadersAdapter delegate;

    public AdapterWrapper(StickyListHeadersAdapter delegate) {
        this.delegate = delegate;
        // Registered once in the constructor and never unregistered, so the wrapped adapter keeps
        // a reference to this wrapper for as long as it lives; a null delegate throws
        // NullPointerException here.
        delegate.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public Object getItem(int position) {
        return delegate.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return delegate.getView(position, convertView, parent);
    }

    /**
     * Header views and header ids come straight from the delegate, so rows the delegate gives
     * equal ids share one header.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        return delegate.getHeaderView(position, convertView, parent);
    }

    @Override
    public long getHeaderId(int position) {
        return delegate.getHeaderId(position);
    }
}

/*
 * Holds the list behind a RecyclerView and sends each bind through onBindViewHolder. That method
 * wires the row's click to the one registered listener, then calls the subclass's convert with the
 * item at that position.
 */
package com.dravirix.ihome.base.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with a click listener on each row. Subclasses make
 * the rows and bind them in convert.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;

    protected List<T> mDatas = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public MultiItemTypeAdapter(Context context) {
        mContext = context;
    }

    /**
     * The adapter shows the given list itself, so later changes to it show after notify calls.
     */
    public void setData(List<T> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The listener is looked up when the click happens, so one set after binding still gets
        // clicks. The position is also read at click time, so it reflects any inserts and removals
        // made since the bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list from setData counts as empty instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}

/*
 * Shows a list of string items, one label per row, and forwards taps to a listener by the row's
 * layout position.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;

public class MeAdapter extends RecyclerView.Adapter<MeAdapter.MeHolder> {

    private Context context;
    private String[] items;

    /**
     * The click handler calls this directly, so it must be set before any row can be tapped.
     */
    private OnMeClickListener listener;

    public MeAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public void setOnMeClickListener(OnMeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_me, parent, false);
        return new MeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MeHolder holder, final int position) {
        holder.label.setText(items[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout position is read at tap time, so it matches the row's current place
                // even if rows have shifted since binding.
                listener.onItemClick(holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe count; a null items array gives an empty list.
        return items == null ? 0 : items.length;
    }

    public interface OnMeClickListener {
        void onItemClick(int pos);
    }

    public static class MeHolder extends RecyclerView.ViewHolder {
        TextView label;

        private MeHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }
}

/*
 * Shows plate-number prefixes from a string array as clickable text rows. A click reports the
 * row's current adapter position to an optional listener. A null array shows as empty.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;

public class PlateNumPrefixAdapter extends RecyclerView.Adapter<PlateNumPrefixAdapter.PrefixViewHolder> {

    private Context context;
    /**
     * Row i shows prefixes[i], so the array order is the display order.
     */
    private String[] prefixes;
    private OnPrefixClickListener listener;

    /**
     * Leaves context and prefixes null. getItemCount then reports 0 rows.
     */
    public PlateNumPrefixAdapter() {
    }

    public PlateNumPrefixAdapter(Context context, String[] prefixes) {
        this.context = context;
        this.prefixes = prefixes;
    }

    public void setOnPrefixClickListener(OnPrefixClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PrefixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_plate_num_prefix, parent,
                false);
        return new PrefixViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PrefixViewHolder holder, int position) {
        holder.prefixText.setText(prefixes[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than at bind time. It can be
                    // NO_POSITION (-1) while the adapter is being updated.
                    listener.onPrefixClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return prefixes == null ? 0 : prefixes.length;
    }

    /**
     * Static, so holders keep no reference to the adapter instance.
     */
    static class PrefixViewHolder extends RecyclerView.ViewHolder {

        TextView prefixText;

        private PrefixViewHolder(View itemView) {
            super(itemView);
            prefixText = (TextView) itemView.findViewById(R.id.tv_plate_num_prefix);
        }
    }

    public interface OnPrefixClickListener {
        void onPrefixClick(int position);
    }
}
